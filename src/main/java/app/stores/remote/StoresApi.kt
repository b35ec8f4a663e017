package app.stores.remote

import com.quarera.photoprint.domain.remote.service.stores.StoreDto
import com.quarera.photoprint.domain.remote.service.stores.StoresDto
import kk.f_2
import kk.s_2
import kk.t_2
import uf.a_2

/**
 * Both calls suspend, and the second type argument of a_2 is Any?, leaving error bodies untyped.
 */
interface StoresApi {
    @f_2("stores")
    suspend fun getStores(
        @t_2("latitude") latitude: String?,
        @t_2("longitude") longitude: String?,
        @t_2("products") productIds: List<String?>?
    ): a_2<StoresDto, Any?>

    @f_2("stores/{storeId}")
    suspend fun getStore(
        @s_2("storeId") storeId: String?,
        @t_2("products") productIds: List<String?>?
    ): a_2<StoreDto, Any?>
}
