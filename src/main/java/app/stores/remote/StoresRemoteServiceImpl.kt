/*
 * Fetches stores through StoresApi and copies each successful DTO field by field into domain Store
 * objects, building the nested address, coordinates and capabilities models. Both methods handle
 * results the same way: errors keep only the status code, and Loading and Empty results are
 * returned as received. The two methods hold separate copies of the Store construction.
 */
package app.stores.remote

import domain.model.Store
import domain.model.StoreAddressDomainModel
import domain.model.StoreCapabilities
import domain.model.StoreCoordinates
import domain.model.StoreList
import storemapping.StoreMapper
import storesmapping.StoresMapper
import network.ApiResult

/**
 * api does the network calls, and both methods forward their arguments to it unchanged.
 */
class StoresRemoteServiceImpl constructor(
    private val api: StoresApi,
    val mapper: StoreMapper,
    private val storesMapper: StoresMapper
) :
    StoresRemoteService {
    /**
     * Retrofit leaves out null query parameters, so a null latitude, longitude or productIds is
     * not sent. An empty stores list still yields a Success holding an empty StoreList.
     */
    override suspend fun getStores(
        latitude: String?,
        longitude: String?,
        productIds: List<String?>?
    ): ApiResult<StoreList, *> {
        // The when has no else branch, so adding an ApiResult subtype breaks compilation here until that
        // subtype is handled.
        return when (val response = api.getStores(latitude, longitude, productIds)) {
            is ApiResult.Success -> ApiResult.Success(
                StoreList(response.data.stores.map {
                    // Stores keep the DTO order. The address values are passed by position as
                    // country, state, zip, city and street, so that order must match
                    // StoreAddressDomainModel's constructor.
                    Store(
                        id = it.id,
                        status = it.status,
                        estimatedPickupTime = it.estimatedPickupTime,
                        address = StoreAddressDomainModel(
                            it.address.countryCode,
                            it.address.stateCode,
                            it.address.zipCode,
                            it.address.city,
                            it.address.streetAddress
                        ),
                        coordinates = StoreCoordinates(it.coordinates.latitude, it.coordinates.longitude),
                        capabilities = StoreCapabilities(it.capabilities.products),
                        brand = it.brand,
                        name = it.name,
                    )
                })
            )
            // Only the status code of a server error is passed on, not its body.
            is ApiResult.Error -> ApiResult.Error(Any(), response.code)
            is ApiResult.Loading -> response
            is ApiResult.Empty -> response
        }
    }

    /**
     * Maps a single DTO as getStores does; storeId fills the {storeId} path segment.
     */
    override suspend fun getStore(
        storeId: String?,
        productIds: List<String?>?
    ): ApiResult<Store, *> {
        return when (val response = api.getStore(storeId, productIds)) {
            is ApiResult.Success -> {
                // The local name it makes the Store construction below read the same as in
                // getStores, so a mapping change must be made in both places.
                val it = response.data
                ApiResult.Success(
                    Store(
                        id = it.id,
                        status = it.status,
                        estimatedPickupTime = it.estimatedPickupTime,
                        address = StoreAddressDomainModel(
                            it.address.countryCode,
                            it.address.stateCode,
                            it.address.zipCode,
                            it.address.city,
                            it.address.streetAddress
                        ),
                        coordinates = StoreCoordinates(it.coordinates.latitude, it.coordinates.longitude),
                        capabilities = StoreCapabilities(it.capabilities.products),
                        brand = it.brand,
                        name = it.name,
                    )
                )
            }
            // Only the status code of a server error is passed on, not its body.
            is ApiResult.Error -> ApiResult.Error(Any(), response.code)
            is ApiResult.Loading -> response
            is ApiResult.Empty -> response
        }
    }

}
