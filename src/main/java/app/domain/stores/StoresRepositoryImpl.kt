/*
 * Implements StoresRepository by forwarding each call to the remote service and converting its
 * response with toResult; checkStoreAvailability uses the interface default, so it also goes
 * through getStore.
 */
package app.domain.stores

import app.image.Result
import network.toResult
import app.stores.remote.StoresRemoteService
import domain.model.Store
import domain.model.StoreList

class StoresRepositoryImpl(
    private val api: StoresRemoteService
) : StoresRepository {
    override suspend fun getStores(brand: String, sort: String, ids: List<String>): Result<StoreList> {
        return api.getStores(brand, sort, ids).toResult()
    }

    override suspend fun getStore(storeId: String, ids: List<String>): Result<Store> {
        return api.getStore(storeId, ids).toResult()
    }
}
