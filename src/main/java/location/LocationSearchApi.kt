package location

import com.quarera.photoprint.domain.remote.service.location.LocationsDto
import network.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * API Retrofit pour la recherche de localités
 */
internal interface LocationSearchApi {

    /**
     * Recherche des localités à partir d'une chaîne de caractères
     *
     * @param query la chaîne de caractères de recherche
     */
    @GET("actions/autocomplete/location")
    suspend fun searchLocations(@Query("query") query: String): ApiResult<LocationsDto, Any>
}
