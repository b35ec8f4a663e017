/*
 * Implements OrderRemoteService on top of OrderRemoteApi, copying API DTOs into domain models and
 * back field by field inside each method. All four operations take the same path: build a request
 * DTO where one is needed, call the suspend API method, and on Success map the response data into
 * a domain model wrapped in a new Success. An Error is rebuilt with a fresh Any() payload and only
 * the original code. Loading and Empty results are returned unchanged.
 */
package order.remote

import com.quarera.photoprint.domain.remote.service.order.OrderInputDto
import com.quarera.photoprint.domain.remote.service.order.OrderItemAssetCropOutputDto
import com.quarera.photoprint.domain.remote.service.order.OrderItemAssetsOutputDto
import com.quarera.photoprint.domain.remote.service.order.OrderItemOutputDto
import com.quarera.photoprint.domain.remote.service.order.OrderOutputDto
import com.quarera.photoprint.domain.remote.service.order.OrderStatusDto
import com.quarera.photoprint.domain.remote.service.order.OrderStatusUpdateDto
import com.quarera.photoprint.domain.remote.service.order.OrderUserOutputDto

import ordermapper.OrderDomainMapper

import domain.model.Order
import domain.model.OrderDetailsAssetDomainModel
import domain.model.OrderDetailsColorsDomainModel
import domain.model.OrderDetailsCropDomainModel
import domain.model.OrderDetailsDomainModel
import domain.model.OrderDetailsFilterDomainModel
import domain.model.OrderDetailsItemDomainModel
import domain.model.OrderDetailsLabelDomainModel
import domain.model.OrderDetailsPrice
import domain.model.OrderDetailsProduct
import domain.model.OrderDetailsStatus
import domain.model.OrderDetailsStore
import domain.model.OrderDetailsStoreAddress
import domain.model.OrderDetailsStoreCapabilities
import domain.model.OrderDetailsStoreCoordinates
import domain.model.OrderDetailsUser
import domain.model.OrderHistory
import domain.model.OrderHistoryItem
import domain.model.OrderHistoryPrice
import domain.model.OrderStatusDomainModel
import domain.model.OrderStatusUpdateDomainModel
import domain.model.OrderWithoutStoreDomainModel
import domain.model.OrderWithoutStoreItemAssetCropDomainModel
import domain.model.OrderWithoutStoreItemAssetsDomainModel
import domain.model.OrderWithoutStoreItemDomainModel
import domain.model.OrderWithoutStoreUserDomainModel

import statusmapper.OrderStatusMapper

import network.ApiResult

/**
 * Built by createOrderRemoteService below, which passes a new instance of each mapper class except
 * OrderInputMapper; for that one it passes the shared primary instance.
 */
internal class OrderRemoteServiceImpl(
    private val api: OrderRemoteApi,
    private val domainMapper: OrderDomainMapper,
    private val orderInputMapper: OrderInputMapper,
    private val historyMapper: OrderHistoryMapper,
    private val statusMapper: OrderStatusMapper,
    private val detailsMapper: OrderDetailsMapper,
) : OrderRemoteService {

    /**
     * Returns an OrderHistory whose items follow the order of the API's ordersList. An empty list
     * still yields Success with an empty history, not Empty.
     */
    override suspend fun getOrderHistory(): ApiResult<OrderHistory, Any> {
        // The when covers all four ApiResult cases. Only Success is transformed. Error keeps just
        // its code, and Loading and Empty are passed through as the same object.
        return when(val result = api.getOrderHistory()) {
            is ApiResult.Success -> {
                val response = result.data
                // For each order, itemCount becomes quantity, previewImages becomes images, and
                // the price is copied into a new OrderHistoryPrice. For example, an order with
                // itemCount 3 maps to an item with quantity 3 and the same currency and total.
                val orders = response.ordersList.map { order ->
                    OrderHistoryItem(
                        id = order.id,
                        creationDate = order.creationDate,
                        status = order.status,
                        quantity = order.itemCount,
                        price = OrderHistoryPrice(
                            currency = order.price.currency,
                            total = order.price.total,
                        ),
                        images = order.previewImages
                    )
                }
                // The history goes back in a new Success, so the caller receives domain types and
                // never the API response object.
                ApiResult.Success(OrderHistory(orders))
            }

            is ApiResult.Error -> ApiResult.Error(Any(), result.code)
            is ApiResult.Loading -> result
            is ApiResult.Empty -> result
        }
    }

    /**
     * Fetches one order by orderId and copies the whole response tree into domain models:
     * statuses, price, store with address, coordinates and capabilities, user, and items with
     * product, labels and assets.
     */
    override suspend fun getOrderDetails(orderId: String): ApiResult<OrderDetailsDomainModel, Any> {
        return when(val result = api.getOrderDetails(orderId)) {
            is ApiResult.Success -> {
                val response = result.data
                // Nullability differs by branch. Capabilities and asset colors go through ?.let
                // and become null when absent. Store, address, coordinates, user, product, labels,
                // crop and filter use plain let, so a model is always built from them. Status
                // entries keep their list order, and their errCode and errMessage become errorCode
                // and errorMessage.
                val details = OrderDetailsDomainModel(
                    id = response.id,
                    dateCreation = response.dateCreation,
                    status = response.status,
                    estimatedPickupTime = response.estimatedPickupTime,
                    statuses = response.statuses.map { statusDto ->
                        OrderDetailsStatus(
                            status = statusDto.status,
                            date = statusDto.date,
                            errorCode = statusDto.errCode,
                            errorMessage = statusDto.errMessage,
                        )
                    },
                    // A price model is always built; its fields stay null when the response has no price
                    price = response.price.let { priceDto ->
                        OrderDetailsPrice(
                            currency = priceDto?.currency,
                            price = priceDto?.price,
                        )
                    },
                    store = response.store.let { storeDto ->
                        OrderDetailsStore(
                            id = storeDto.id,
                            phoneNumber = storeDto.phoneNumber,
                            status = storeDto.status,
                            brand = storeDto.brand,
                            name = storeDto.name,
                            address = storeDto.address.let { addressDto ->
                                OrderDetailsStoreAddress(
                                    countryCode = addressDto.countryCode,
                                    stateCode = addressDto.stateCode,
                                    zipCode = addressDto.zipCode,
                                    city = addressDto.city,
                                    streetAddress = addressDto.streetAddress,
                                )
                            },
                            coordinates = storeDto.coordinates.let { coordinateDto ->
                                OrderDetailsStoreCoordinates(
                                    latitude = coordinateDto.latitude,
                                    longitude = coordinateDto.longitude,
                                )
                            },
                            capabilities = storeDto.capabilities?.let { capabilitiesDto ->
                                OrderDetailsStoreCapabilities(
                                    products = capabilitiesDto.products,
                                )
                            },
                        )
                    },
                    user = response.user.let { userDto ->
                        OrderDetailsUser(
                            email = userDto.email,
                            firstname = userDto.firstname,
                            lastname = userDto.lastname,
                            phoneNumber = userDto.phoneNumber,
                        )
                    },
                    items = response.items.map { itemDto ->
                        OrderDetailsItemDomainModel(
                            productId = itemDto.productId,
                            unitPrice = itemDto.unitPrice,
                            quantity = itemDto.quantity,
                            product = itemDto.product.let { productDto ->
                                OrderDetailsProduct(
                                    id = productDto.id,
                                    labels = productDto.labels.let { labelsDto ->
                                        OrderDetailsLabelDomainModel(
                                            name = labelsDto.name,
                                            shortName = labelsDto.shortName,
                                        )
                                    }
                                )
                            },
                            assets = itemDto.assets.map { assetDto ->
                                OrderDetailsAssetDomainModel(
                                    storageKey = assetDto.storageKey,
                                    url = assetDto.url,
                                    croppedUrl = assetDto.croppedUrl,
                                    crop = assetDto.crop.let { cropDto ->
                                        OrderDetailsCropDomainModel(
                                            x = cropDto.x,
                                            y = cropDto.y,
                                            width = cropDto.weight,
                                            height = cropDto.height,
                                        )
                                    },
                                    colors = assetDto.colors?.let { colorsDto ->

                                        OrderDetailsColorsDomainModel(
                                            brightness = colorsDto.brightness,
                                            contrast = colorsDto.contrast,
                                            saturation = colorsDto.saturation,
                                            filter = colorsDto.filter.let { filterDto ->
                                                OrderDetailsFilterDomainModel(
                                                    url = filterDto.url,
                                                    matrix = filterDto.matrix
                                                )
                                            }
                                        )
                                    }
                                )
                            }
                        )
                    }
                )
                // The payload is one fully built OrderDetailsDomainModel made fresh from this
                // response. Nothing is merged with the results of earlier calls.
                ApiResult.Success(details)
            }
            is ApiResult.Error -> ApiResult.Error(Any(), result.code)
            is ApiResult.Loading -> result
            is ApiResult.Empty -> result
        }
    }

    /**
     * Sends the order under id, which goes to the API separately from the domain.id written into
     * the body. Returns the server's view of the order without store data. The request carries
     * storeId, user, items with storage keys and crops, extraCopies and coupon. The reply's assets
     * carry a url instead of a storageKey.
     */
    override suspend fun putOrder(id: String, domain: Order): ApiResult<OrderWithoutStoreDomainModel, Any> {

        // Crop fields keep their names x, y, w and h in the output DTO.
        val dtoInput = OrderOutputDto(
            id = domain.id,
            storeId = domain.storeId,
            user = domain.user.let { user ->
                OrderUserOutputDto(
                    email = user.email,
                    firstName = user.firstName,
                    lastName = user.lastName,
                    phoneNumber = user.phoneNumber
                )
            },
            items = domain.items.map { item ->
                OrderItemOutputDto(
                    productId = item.productId,
                    quantity = item.quantity,
                    assets = item.assets.map { asset ->
                        OrderItemAssetsOutputDto(
                            storageKey = asset.storageKey,
                            crop = asset.crop.let { crop ->
                                OrderItemAssetCropOutputDto(
                                    x = crop.x,
                                    y = crop.y,
                                    w = crop.w,
                                    h = crop.h,
                                )
                            }
                        )
                    }
                )
            },
            extraCopies = domain.extraCopies,
            coupon = domain.coupon
        )

        // Example: an order with one item holding two assets is sent as one OrderItemOutputDto
        // with two OrderItemAssetsOutputDto entries, each with its own crop. The reply is mapped
        // back with the same nesting.
        return when (val result = api.putOrder(id, dtoInput)) {
            is ApiResult.Success -> {
                // The reply is typed as OrderInputDto, which is a different type from the
                // OrderOutputDto sent in the request.
                val response: OrderInputDto = result.data
                // This local domain shadows the domain parameter. From here on that name means the
                // mapped reply, and the request model can no longer be reached by it.
                val domain = OrderWithoutStoreDomainModel(
                    id = response.id,
                    user = response.user.let { user ->
                        OrderWithoutStoreUserDomainModel(
                            email = user.email,
                            firstName = user.firstName,
                            lastName = user.lastName,
                            phoneNumber = user.phoneNumber
                        )
                    },
                    items = response.items.map { item ->
                        OrderWithoutStoreItemDomainModel(
                            productId = item.productId,
                            quantity = item.quantity,
                            assets = item.assets.map { asset ->
                                OrderWithoutStoreItemAssetsDomainModel(
                                    url = asset.url,
                                    crop = asset.crop.let { crop ->

                                        OrderWithoutStoreItemAssetCropDomainModel(
                                            x = crop.x,
                                            y = crop.y,
                                            w = crop.w,
                                            h = crop.h,
                                        )
                                    }
                                )
                            }
                        )
                    }
                )
                // The reply crop uses w and h, the same names as the domain model and the request.
                ApiResult.Success(domain)
            }

            is ApiResult.Error -> ApiResult.Error(Any(), result.code)
            is ApiResult.Loading -> result
            is ApiResult.Empty -> result
        }
    }

    /**
     * Sends only the new status for order id and returns the id and status that the server reports
     * back.
     */
    override suspend fun updateOrderStatus(id: String, domain: OrderStatusUpdateDomainModel): ApiResult<OrderStatusDomainModel, Any> {

        // The let wraps the single status field into the request DTO. No other field is read from
        // the domain model.
        val input: OrderStatusUpdateDto = domain.let { order ->
            (OrderStatusUpdateDto(
                status = order.status,
            ))
        }

        // Result handling matches the other methods: on Error only the code survives, and Loading
        // or Empty come back unchanged.
        return when (val result = api.updateOrderStatus(id, input)) {
            is ApiResult.Success -> {
                val response: OrderStatusDto = result.data
                // As in putOrder, this local domain shadows the parameter of the same name.
                val domain = OrderStatusDomainModel(
                    id = response.id,
                    status = response.status,
                )
                // The returned status comes from the reply, not from the requested status. If the
                // server stores a different status, that is what the caller sees.
                ApiResult.Success(domain)
            }

            is ApiResult.Error -> ApiResult.Error(Any(), result.code)
            is ApiResult.Loading -> result
            is ApiResult.Empty -> result
        }
    }


}

/** The order service over the backend API with its (stateless) mappers. */
internal fun createOrderRemoteService(api: OrderRemoteApi): OrderRemoteService = OrderRemoteServiceImpl(
    api, OrderDomainMapper(), OrderInputMapper.primary, OrderHistoryMapper(), OrderStatusMapper(), OrderDetailsMapper()
)
