package app.location2

import network.toResult
import app.image.Result
import domain.model.LocationList
import location.LocationRemoteService

class LocationRepositoryImpl(
    private val locationApi: LocationRemoteService
) : LocationRepository {
    /**
     * Forwards the query unchanged and converts the response with toResult.
     */
    override suspend fun getLocations(query: String): Result<LocationList> =
        locationApi.getLocations(query).toResult()
}
