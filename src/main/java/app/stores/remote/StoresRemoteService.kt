package app.stores.remote

import domain.model.Store
import domain.model.StoreList
import network.ApiResult

/**
 * The star projection leaves the second type argument of ApiResult open to implementations.
 */
interface StoresRemoteService {

    suspend fun getStores(
        latitude: String?,
        longitude: String?,
        productIds: List<String?>?
    ): ApiResult<StoreList, *>

    suspend fun getStore(
        storeId: String?,
        productIds: List<String?>?
    ): ApiResult<Store, *>
}
