/*
 * Converts a found store into its list model and adds two small helpers for the store screen.
 */
package app.selectstore

import android.widget.EditText
import com.quarera.photoprint.PhotoPrintApp
import com.quarera.photoprint.tracking.StoreModel
import domain.model.AvailableStore
import logging.Logger2
import store.ui.AvailableStoreUiModel

/** A found store as the list shows it; its distance is 0.0 until it is computed. */
internal fun AvailableStore.asUiModel() = AvailableStoreUiModel(
    storeId, street, city, zipCode, stateCode, isAvailable, unavailableProducts, estimatedPickupTime, 0.0, brand, name
)

/** Empties the search field. */
internal fun EditText.reset() {
    // The safe call leaves a field that has no text as it is.
    text?.clear()
}

/** A store was picked on the store screen: the choice is logged. */
internal fun PhotoPrintApp.handleStoreSelected(store: StoreModel?) {
    // Only logs; string templating logs a null store as "null".
    Logger2.log("store selected: $store")
}
