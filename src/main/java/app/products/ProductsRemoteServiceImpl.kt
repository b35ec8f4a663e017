/*
 * Turns the products response from the HTTP service into domain models, calling
 * `service.getProducts` once per request. On success it first builds the product list and then the
 * groups, cross-referencing the two lists of the same response by product id. A product's default
 * flag comes from the groups, and each group entry takes its short name from the matching product.
 * An error result keeps its code but loses its body. Loading and Empty results are returned
 * unchanged.
 */
package app.products

import com.quarera.photoprint.domain.model.BordersDomainModel
import com.quarera.photoprint.domain.model.GroupDomainModel
import com.quarera.photoprint.domain.model.GroupLabelDomainModel
import com.quarera.photoprint.domain.model.GroupProductDomainModel
import com.quarera.photoprint.domain.model.LabelDomainModel
import com.quarera.photoprint.domain.model.OuterBorderDomainModel
import com.quarera.photoprint.domain.model.PriceDomainModel
import com.quarera.photoprint.domain.model.ProductDomainModel
import com.quarera.photoprint.domain.model.ProductsDomainModel
import com.quarera.photoprint.domain.model.SizeDomainModel
import com.quarera.photoprint.domain.model.SpecsDomainModel
import com.quarera.photoprint.domain.model.TiersDomainModel

import network.ApiResult

import mapper.ProductDomainMapper

/**
 * Bridges the Retrofit-backed `ProductsService` to the `ProductsRemoteService` contract by mapping
 * DTOs to domain types inline.
 */
internal class ProductsRemoteServiceImpl(
    private val mapper: ProductDomainMapper,
    private val service: ProductsService
) : ProductsRemoteService {

    @Suppress("LongMethod")
    override suspend fun getProducts(): ApiResult<ProductsDomainModel, Any> {
        // The `when` covers all four `ApiResult` cases, so the mapping can narrow `result` to
        // `Success` and read its data.
        return when (val result = service.getProducts()) {
            is ApiResult.Success -> {
                // Inside the later `borders?.let` lambda, the name `dto` is shadowed by the
                // borders DTO, so the response is not reachable by that name there.
                val dto = result.data
                // Output order follows `productList`. Each product also scans the groups for its
                // default flag, so the cost grows with products times group entries.
                val productDomainList = dto.productList.map { product ->
                    ProductDomainModel(
                        id = product.id,
                        label = LabelDomainModel(
                            name = product.label.name,
                            shortName = product.label.shortName
                        ),
                        price = PriceDomainModel(
                            currency = product.price.currency,
                            tiers = product.price.tiers.map {
                                // Price tiers are copied one to one in their original order. A
                                // product with null borders keeps `borders` as null.
                                TiersDomainModel(
                                    from = it.from,
                                    to = it.to,
                                    unitPrice = it.unitPrice
                                )
                            }
                        ),
                        specs = SpecsDomainModel(
                            size = SizeDomainModel(
                                min = product.specs.size.min,
                                max = product.specs.size.max
                            ),
                            borders = product.specs.borders?.let { dto ->
                                BordersDomainModel(
                                    outer = OuterBorderDomainModel(
                                        minStart = dto.outer.minStart,
                                        minEnd = dto.outer.minEnd,
                                        maxStart = dto.outer.maxStart,
                                        maxEnd = dto.outer.maxEnd
                                    )
                                )
                            },
                        ),
                        // A product is default when it is a default entry of the default group
                        isDefault = dto.groups.find { it.isDefault }?.products?.find {
                            // Only the first group flagged default is searched. For example, with
                            // groups A (default, entries 1 default and 2) and B (default, entry 3
                            // default), only product 1 gets true.
                            it.isDefault && product.id == it.id
                        } != null,
                        relatedSquareProductId = dto.productList.find { it.id == product.id }?.relatedSquareProductId
                    )
                }

                // Groups are mapped only after the product list is built, and they read
                // `dto.productList` directly rather than the mapped list.
                ApiResult.Success(
                    ProductsDomainModel(
                        products = productDomainList,
                        groups = dto.groups.map { group ->
                            GroupDomainModel(
                                id = group.id,
                                isDefault = group.isDefault,
                                labels = GroupLabelDomainModel(
                                    name = group.labels.name
                                ),
                                products = group.products.map {
                                    // If a group entry names an id absent from `productList`,
                                    // `requireNotNull` throws `IllegalArgumentException`. That
                                    // exception leaves `getProducts` rather than becoming an
                                    // `ApiResult.Error`.
                                    GroupProductDomainModel(
                                        id = it.id,
                                        shortName = requireNotNull(dto.productList.find { product ->
                                            product.id == it.id
                                        }?.label).shortName,
                                        isDefault = it.isDefault,
                                        projectionUrl = it.projectionUrl
                                    )
                                },
                                projectionUrl = group.projectionUrl
                            )
                        }
                    )
                )
            }

            is ApiResult.Error -> {
                // Callers get only the code here, because the server's error body is replaced by a
                // fresh `Any()`.
                ApiResult.Error(Any(), result.code)
            }

            is ApiResult.Loading, is ApiResult.Empty -> result
        }
    }
}
