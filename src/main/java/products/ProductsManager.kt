/*
 * Loads the print products and the catalog and publishes them as LiveData for observers.
 * refreshCatalog first runs refreshProducts, which fills products from the repository cache or the
 * bundled products.json asset and then asks the repository for remote products, replacing the
 * local ones when data arrives. After that the catalog is read from the catalog.json asset, unless
 * the latest products result is a Failure. Values are written on the main thread through
 * withContext(Dispatchers.Main.immediate) or posted through the MiscUtils helpers, and combined
 * pairs the catalog result with the products.
 */
package products

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.AssetReader
import app.image.Result
import app.image.Result.Failure
import app.image.Result.Progress
import app.image.Result.Success
import app.util.MiscUtils.combineWith
import app.util.MiscUtils.isPageState
import app.util.MiscUtils.postPageValue
import app.util.MiscUtils.postValueData
import app.util.MiscUtils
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
import com.quarera.photoprint.domain.model.filemodel.CatalogFileModel
import com.quarera.photoprint.domain.model.filemodel.ProductsFileModel
import domain.model.Catalog
import domain.model.CatalogImages
import domain.model.CatalogItem
import domain.model.CatalogShortSeller
import logging.Logger2
import repository.products.ProductsRepository

class ProductsManager(
    context: Context,
    val dataSource: ProductsRepository,
) {
    /**
     * Becomes true only after a remote Success that carries data; from then on a non-forced
     * refreshProducts returns early, so the remote fetch is not repeated unless force is passed.
     */
    private var remoteLoaded = false
    /**
     * Holds the products load state; refreshProducts checks it with isPageState to skip a
     * non-forced refresh, and refreshCatalog stops when its value is a Failure.
     */
    val productsResult = MutableLiveData<Result<ProductsDomainModel>>()
    private val assetReader = AssetReader(context)
    /**
     * Written only by refreshCatalog; combined reads its data.
     */
    private val catalogResult = MutableLiveData<Result<Catalog>>()

    val products = MutableLiveData<ProductsDomainModel>()
    val catalog = MutableLiveData<Catalog>()

    /** The products, under the name the gallery observes them by. */
    val productsLiveData: LiveData<ProductsDomainModel>
        get() = products

    /**
     * The product chosen in the product selector, when one is; a photo tapped in the gallery is
     * added to the cart in it, else in the default product.
     */
    val selectedProduct = MutableLiveData<Result<ProductDomainModel>>()

    /**
     * Returns the id of the first product flagged isDefault, or null when products has no value
     * yet or no product is flagged.
     */
    fun getDefaultProductId(): String? = products.value?.products?.firstOrNull { it.isDefault }?.id

    /**
     * The lambda takes the catalog result's data and the current products; if either is null it
     * logs an error and yields a Failure with no data, otherwise a Success holding the pair
     * (catalog, products).
     */
    val combined = catalogResult.combineWith(products) { it1, it2 ->
        val result1 = it1?.data
        val result2 = it2
        if (result1 == null || result2 == null) {
            val message = "catalog or products null"
            Logger2.logger.error(message)
            Result.Failure<Pair<Catalog, ProductsDomainModel>>(Throwable(message), null)
        } else {
            Result.Success(result1 to result2)
        }
    }

    /**
     * Prefers the repository cache when it is a Success with data; otherwise it maps the bundled
     * products.json asset into domain models, and requireNotNull throws if that parse yields null.
     */
    @SuppressLint("NullSafeMutableLiveData")
    suspend fun loadLocalProducts() {
        val container = dataSource.getCachedProducts()
        val existingProducts = container.data
        val newProducts = if (container is Success && existingProducts != null) {
            Logger2.logger.info("products loaded from local db")
            existingProducts
        } else {
            Logger2.logger.info("products loaded from local file")
            val result: ProductsDomainModel? = MiscUtils.fromJsonClass(
                assetReader.readAsset("raw", "products.json"),
                ProductsFileModel::class.java
            )?.let { productsFileModel ->
                val productList: List<ProductDomainModel> = productsFileModel.productList.map {
                    ProductDomainModel(
                        it.id,
                        label = with(it.label) {
                            LabelDomainModel(
                                name = name,
                                shortName = shortName,
                            )
                        },
                        price = with(it.price) {
                            PriceDomainModel(
                                currency = currency,
                                tiers = tiers.map {
                                    TiersDomainModel(
                                        from = it.from,
                                        to = it.to,
                                        unitPrice = it.unitPrice
                                    )
                                },
                            )
                        },
                        specs = with(it.specs) {
                            val sizeModel =
                                SizeDomainModel(min = size.min, max = size.max)
                            // When a product has no borders, borders stays null; only the outer
                            // border's four values are copied.
                            val outerBorder = borders?.let {
                                with(it.outer) {
                                    BordersDomainModel(
                                        outer = OuterBorderDomainModel(
                                            minStart, minEnd, maxStart, maxEnd
                                        )
                                    )
                                }
                            }
                            SpecsDomainModel(
                                size = sizeModel,
                                borders = outerBorder,
                            )
                        },
                        isDefault = with(productsFileModel.groups.firstOrNull { it.isDefault }) {
                            // A product counts as default only if the first group marked default
                            // lists it with isDefault set; for example, a product flagged default
                            // inside a non-default group stays false.
                            this?.products?.any { prod -> prod.isDefault && prod.id == it.id } ?: false
                        },
                        relatedSquareProductId = it.relatedSquareProductId
                    )
                }
                // Each group product takes its shortName from the product with the same id in
                // productList; a group that lists an id missing from productList makes
                // requireNotNull throw and fails the whole load.
                val groups: List<GroupDomainModel> = productsFileModel.groups.map {
                    GroupDomainModel(
                        id = it.id,
                        isDefault = it.isDefault,
                        labels = with(it.labels) {
                            GroupLabelDomainModel(
                                name = name,
                            )
                        },
                        products = it.products.map { prod ->
                            val label = requireNotNull(
                                productsFileModel.productList.firstOrNull { it.id == prod.id }?.label
                            )
                            GroupProductDomainModel(
                                id = prod.id,
                                shortName = label.shortName,
                                isDefault = prod.isDefault,
                                projectionUrl = prod.projectionUrl
                            )
                        },
                        projectionUrl = it.projectionUrl
                    )
                }
                ProductsDomainModel(productList, groups)
            }
            Logger2.logger.info("read from file: $result")
            requireNotNull(result)
        }
        // products is set synchronously on the main thread before productsResult is posted, so
        // getDefaultProductId can read the new list as soon as this call returns.
        withContext(Dispatchers.Main.immediate) { products.value = newProducts }
        productsResult.postValueData(newProducts)
    }

    suspend fun refreshCatalog(force: Boolean) {
        refreshProducts(force)
        Logger2.logger.info("refreshing catalog starts")
        // A non-forced call returns when isPageState holds for catalogResult, so the asset is not
        // parsed again.
        if (!force && catalogResult.isPageState()) {
            return
        }
        // This reads the productsResult value left by the refreshProducts call just above.
        if (productsResult.value is Failure) {
            Logger2.logger.error("refreshing catalog failed because products loading failed")
            return
        }

        // catalogResult is marked with postPageValue before the asset is read, so later non-forced
        // calls that check isPageState return early.
        catalogResult.postPageValue()
        Logger2.logger.info("refreshing catalog")

        Logger2.logger.info("catalog loaded from local file")
        val result: Catalog? = MiscUtils.fromJsonClass(
            assetReader.readAsset("raw", "catalog.json"),
            CatalogFileModel::class.java
        )?.let {
            Catalog(it.items.map {
                CatalogItem(
                    description = it.description,
                    id = it.id,
                    images = with(it.images) {
                        CatalogImages(headerUrl = headerUrl, previewUrl = previewUrl)
                    },
                    name = it.name,
                    productIds = it.productIds,
                    shortSellers = it.shortSellers.map {
                        with(it) {
                            CatalogShortSeller(id = id, icon = icon, text = text)
                        }
                    }
                )
            })
        }
        Logger2.logger.info("read from file: $result")
        // If catalog.json fails to parse, requireNotNull throws here and catalogResult is never
        // posted.
        withContext(Dispatchers.Main.immediate) { catalog.value = requireNotNull(result) }
        catalogResult.postValueData(result)
    }

    suspend fun refreshProducts(force: Boolean) {
        Logger2.logger.info("refreshing products starts")
        // A non-forced call returns when isPageState holds for productsResult, so overlapping
        // refreshes do not each start a load.
        if (!force && productsResult.isPageState()) {
            return
        }
        if (!force && remoteLoaded) {
            return
        }
        // productsResult is marked with postPageValue before loading so that non-forced calls made
        // during the load return at the isPageState check.
        productsResult.postPageValue()
        Logger2.logger.info("refreshing products")

        // update with local products
        loadLocalProducts()

        // update with remote products
        val container = dataSource.refreshProducts()
        // Progress is ignored. A Success with null data keeps the local products. A Success with
        // data replaces products and sets productsResult to the container itself. A Failure is
        // only logged, so productsResult keeps what loadLocalProducts posted.
        when (container) {
            is Progress -> {}
            is Success -> {
                if (container.data == null) {
                    Logger2.logger.info("products loaded from remote (data null)")
                } else {
                    remoteLoaded = true
                    container.data?.let {
                        Logger2.logger.info("products loaded from remote")
                        withContext(Dispatchers.Main.immediate) { products.value = it }
                        // Both values are set with direct assignment on the main thread, so
                        // observers see the remote products and the result at once.
                        withContext(Dispatchers.Main.immediate) { productsResult.value = container }
                    }
                }
            }

            is Failure -> Logger2.logger.info(
                "products loaded from remote response exception ${
                    container.throwable.message
                }"
            )
        }
    }

    /** Order events posted to app.common.AppState.events; the cart is cleared once an order completes. */
    sealed class OrderEvent : events.AppEvent {
        /**
         * Carries no data; receiving it is the signal that an order has finished.
         */
        object Completed : OrderEvent()
    }
}
