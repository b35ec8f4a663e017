/*
 * Calls the location search endpoint and converts its result into domain models for callers of
 * LocationRemoteService. Success data is mapped location by location, keeping name, latitude and
 * longitude. Loading and Empty are returned as they came.
 */
package location

import domain.model.LocationCoordinatesDomainModel
import domain.model.LocationDomainModel
import domain.model.LocationsDomainModel
import mapper.ActivityOrientations
import network.ApiResult

/**
 * Implémentation de [LocationRemoteService] qui contacte les webservices (appels API)
 */
class LocationRemoteServiceImpl internal constructor(
    private val api: LocationSearchApi,
    private val mapper: ActivityOrientations
) : LocationRemoteService {

    override suspend fun getLocations(query: String): ApiResult<LocationsDomainModel, Any> =
        when (val result = api.searchLocations(query)) {
            is ApiResult.Success -> ApiResult.Success(
                LocationsDomainModel(result.data.locations.map {
                    // Each DTO becomes one domain entry in the same order, and an empty list gives
                    // an empty LocationsDomainModel.
                    LocationDomainModel(
                        name = it.name,
                        coordinates = LocationCoordinatesDomainModel(
                            latitude = it.coordinates.latitude,
                            longitude = it.coordinates.longitude
                        )
                    )
                })
            )
            // The error body is not passed on, only the code
            is ApiResult.Error -> ApiResult.Error(Any(), result.code)
            is ApiResult.Loading -> result
            is ApiResult.Empty -> result
        }
}
