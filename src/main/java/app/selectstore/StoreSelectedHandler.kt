package app.selectstore

import app.image.launchInLifecycle
import com.quarera.photoprint.tracking.LocationModel
import store.ui.AddressUiModel

/**
 * Callback for location selection from suggestions list
 *
 * When called, in this order:
 * - Send location event [sendLocationEvent]
 * - Calls SelectStoreViewModel.selectStore
 * - Hides keyboard
 *
 */
internal class StoreSelectedHandler(private val fragment: SelectStoreFragment) :
    (AddressUiModel) -> Unit {
    override fun invoke(it: AddressUiModel) {
        // The tracking event is launched in the fragment lifecycle and does not block the
        // selection, so selectStore and the keyboard hide run before the event is sent.
        fragment.launchInLifecycle {
            fragment.tracker.sendLocationEvent(
                LocationModel(
                    it.formattedAddress,
                    it.latitude,
                    it.longitude
                )
            )
        }

        // Selection goes through the view model, so the result survives the fragment being
        // recreated.
        fragment.selectStoreViewModel.selectStore(it)
        fragment.hideKeyboard()
    }
}
