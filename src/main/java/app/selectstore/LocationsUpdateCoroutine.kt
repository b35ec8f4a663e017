/*
 * Converts address UI models into tracking location models and reports them all in one locations
 * event; LocationsUpdateCoroutine wraps that as a suspend block that ignores its scope.
 */
package app.selectstore

import com.quarera.photoprint.tracking.LocationModel
import store.ui.AddressUiModel

suspend fun updateLocations(fragment: SelectStoreFragment, locations: List<AddressUiModel>) {
    // The spread passes the mapped array as varargs, so an empty list still calls
    // sendLocationsEvent, just with no arguments.
    fragment.tracker.sendLocationsEvent(*locations.map {
        LocationModel(
            it.formattedAddress,
            it.latitude,
            it.longitude
        )
    }.toTypedArray())
}

/** [updateLocations] as a coroutine block, as the search results observer launches it. */
class LocationsUpdateCoroutine(
    private val fragment: SelectStoreFragment,
    private val locations: List<AddressUiModel>,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = updateLocations(fragment, locations)
}
