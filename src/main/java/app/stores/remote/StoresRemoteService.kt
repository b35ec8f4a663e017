package app.stores.remote

import domain.model.Store
import domain.model.StoreList
import uf.a_2

/**
 * The star projection leaves the second type argument of a_2 open to implementations.
 */
interface StoresRemoteService {

    suspend fun getStores(
        latitude: String?,
        longitude: String?,
        productIds: List<String?>?
    ): a_2<StoreList, *>

    suspend fun getStore(
        storeId: String?,
        productIds: List<String?>?
    ): a_2<Store, *>
}
