/*
 * Computes each found store's distance to a target location from its geocoded address, then posts
 * the rebuilt list to the fragment's stores LiveData on the UI side; StoreDistanceCoroutine runs
 * this as a block on the given scope.
 */
package app.selectstore

import app.address.formatAddress
import app.image.launchOnUi
import app.location.GeoCoordinates
import kotlinx.coroutines.CoroutineScope
import store.ui.AvailableStoreUiModel

/**
 * Fill the Stores list with the found stores
 *
 * - Calculate distance of stores to the target location
 * - Fill the stores list
 *
 */
@Suppress("LargeClass", "LongMethod", "LongParameterList")
internal suspend fun CoroutineScope.updateStoreDistances(
    stores: List<AvailableStoreUiModel>,
    fragment: SelectStoreFragment,
    targetLocation: GeoCoordinates
) {
    val displayedStores = stores.map { store ->
        if (fragment.job?.isCancelled == true) {
            // Because map is inline, this returns from updateStoreDistances itself, so once the
            // fragment's job is cancelled no list is posted at all.
            return
        }

        val lat1: Double
        val lng1: Double
        val lat2: Double
        val lng2: Double
        // A null geocoding result leaves all four coordinates at 0.0 and gives that store a
        // distance of 0.0.
        val location = fragment.locationHelper.getLocationFromAddress(formatAddress(store))

        if (location != null) {
            lat1 = location.latitude
            lng1 = location.longitude
            lat2 = targetLocation.latitude
            lng2 = targetLocation.longitude
        } else {
            lat1 = 0.0
            lng1 = 0.0
            lat2 = 0.0
            lng2 = 0.0
        }

        // formula for calculation distance between two coordinates
        val distance: Double = if (location != null) {
            val theta = lng1 - lng2
            // Spherical law of cosines: this is the cosine of the central angle between the two
            // points, which acos and rad2deg then turn into degrees before scaling.
            var dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) +
                    Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(
                deg2rad(theta)
            )
            dist = Math.acos(dist)
            dist = rad2deg(dist)
            dist *= 60 * 1.1515
            dist
        } else {
            0.0
        }

        // Every field is carried over unchanged except the distance, which is replaced.
        AvailableStoreUiModel(
            store.storeId,
            store.street,
            store.city,
            store.zipCode,
            store.stateCode,
            store.isAvailable,
            store.unavailableProducts,
            store.estimatedPickupTime,
            distance,
            store.brand,
            store.name
        )
    }

    fragment.launchOnUi {
        // The value is set inside launchOnUi because LiveData's value setter must run on the main
        // thread.
        fragment.storesLiveData.value = displayedStores
    }
}

/**
 * For example, 180.0 becomes Math.PI.
 */
private fun deg2rad(deg: Double): Double = deg * Math.PI / 180.0

private fun rad2deg(rad: Double): Double = rad * 180.0 / Math.PI

/** [updateStoreDistances] as a coroutine block, as the stores observer launches it on IO. */
class StoreDistanceCoroutine(
    private val stores: List<AvailableStoreUiModel>,
    private val fragment: SelectStoreFragment,
    private val targetLocation: GeoCoordinates,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.updateStoreDistances(stores, fragment, targetLocation)
}
