package app.stores.remote

import domain.model.Store
import domain.model.StoreAddressDomainModel
import domain.model.StoreCapabilities
import domain.model.StoreCoordinates
import domain.model.StoreList
import storemapping.StoreMapper
import storesmapping.StoresMapper
import uf.a_2

class StoresRemoteServiceImpl constructor(
    private val api: StoresApi,
    val mapper: StoreMapper,
    private val storesMapper: StoresMapper
) :
    StoresRemoteService {
    override suspend fun getStores(
        latitude: String?,
        longitude: String?,
        productIds: List<String?>?
    ): a_2<StoreList, *> {
        // The when has no else branch, so adding an a_2 subtype breaks compilation here until that
        // subtype is handled.
        return when (val response = api.getStores(latitude, longitude, productIds)) {
            is a_2.c_2 -> a_2.c_2(
                StoreList(response.a.stores.map {
                    // Each store DTO becomes one Store, in the same order, and an empty stores
                    // list gives an empty StoreList.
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
            is a_2.a_3 -> a_2.a_3(Any(), response.b)
            is a_2.b_2 -> response
            is a_2.d_2 -> response
        }
    }

    override suspend fun getStore(
        storeId: String?,
        productIds: List<String?>?
    ): a_2<Store, *> {
        return when (val response = api.getStore(storeId, productIds)) {
            is a_2.c_2 -> {
                // This mapping repeats the one in getStores field for field, so a change to either
                // should be made in both.
                val it = response.a
                a_2.c_2(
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
            is a_2.a_3 -> a_2.a_3(Any(), response.b)
            is a_2.b_2 -> response
            is a_2.d_2 -> response
        }
    }

}
