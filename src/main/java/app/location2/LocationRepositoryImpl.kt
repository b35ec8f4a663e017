package app.location2

import aa.Canvases
import app.image.Result
import domain.model.LocationList
import location.LocationRemoteService

class LocationRepositoryImpl(
    private val locationApi: LocationRemoteService
) : LocationRepository {
    /**
     * Forwards the query unchanged and converts the response with Canvases.toResult.
     */
    override suspend fun getLocations(query: String): Result<LocationList> =
        Canvases.toResult(locationApi.searchLocations(query))
}
