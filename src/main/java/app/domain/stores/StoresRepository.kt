package app.domain.stores

import app.image.Result
import domain.model.Store
import domain.model.StoreList

/**
 * Store lookups by brand and sort, or by single id, wrapped in Result.
 */
interface StoresRepository {
    suspend fun getStores(brand: String, sort: String, ids: List<String>): Result<StoreList>
    suspend fun getStore(storeId: String, ids: List<String>): Result<Store>

    /** Fetches the store with the availability of the given products: the store itself. */
    suspend fun checkStoreAvailability(storeId: String, productIds: List<String>): Result<Store> =
        getStore(storeId, productIds)
}
