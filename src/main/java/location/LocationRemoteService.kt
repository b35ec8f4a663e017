package location

import domain.model.LocationsDomainModel
import network.ApiResult

/**
 * Service de localités pour contacter les webservices (appels API)
 */
interface LocationRemoteService {
    /**
     * Recherche des localités
     */
    suspend fun getLocations(query: String): ApiResult<LocationsDomainModel, Any>
}
