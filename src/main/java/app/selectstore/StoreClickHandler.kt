package app.selectstore

import app.image.launchInLifecycle
import logging.Logger
import com.quarera.photoprint.model.UserCheckoutStoreDomainModel
import store.ui.AvailableStoreUiModel

/**
 * Click Listener for store selection
 *
 * - Send the selected store to the shared order view model
 * - Send A/B test event
 * - Stop update location
 * - Navigate to checkout
 *
 */
internal class StoreClickHandler(private val fragment: SelectStoreFragment) :
    (AvailableStoreUiModel) -> Unit {
    override fun invoke(it: AvailableStoreUiModel) {
        Logger.debug("selected store: $it")
        // The selected store is published to the shared order view model before navigating, so
        // checkout can read it when it opens.
        fragment.sharedOrderViewModel.sendSelectedStore(
            UserCheckoutStoreDomainModel(
                it.storeId,
                it.street,
                it.city,
                it.stateCode,
                it.zipCode,
                it.estimatedPickupTime,
                it.brand,
            )
        )
        // The A/B event is launched asynchronously and records whether search was enabled at the
        // moment of the click.
        fragment.launchInLifecycle {
            fragment.tracker.sendAbEvent(it.storeId, fragment.searchEnabled)
        }
        // Location updates are stopped before leaving the screen, so no further updates reach this
        // fragment after navigation.
        fragment.locationManager.stopUpdates()
        fragment.navigationManager.openCheckout(fragment.checkoutArgs)
    }
}
