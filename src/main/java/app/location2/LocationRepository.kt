/*
 * Contract for a suspending location search by query text, returning a Result of LocationList.
 */
package app.location2

import app.image.Result
import domain.model.LocationList

interface LocationRepository {
    suspend fun getLocations(query: String): Result<LocationList>
}
