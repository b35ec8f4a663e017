package app.stores.remote

import com.quarera.photoprint.domain.remote.service.stores.StoreDto
import com.quarera.photoprint.domain.remote.service.stores.StoresDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import network.ApiResult

/**
 * Both calls suspend, and the second type argument of ApiResult is Any?, leaving error bodies untyped.
 */
interface StoresApi {
    @GET("stores")
    suspend fun getStores(
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?,
        @Query("products") productIds: List<String?>?
    ): ApiResult<StoresDto, Any?>

    @GET("stores/{storeId}")
    suspend fun getStore(
        @Path("storeId") storeId: String?,
        @Query("products") productIds: List<String?>?
    ): ApiResult<StoreDto, Any?>
}
