package app.address

import common.AddressFormatter
import store.ui.AvailableStoreUiModel

/** The store's one-line address, as the geocoder is asked for it. */
fun formatAddress(store: AvailableStoreUiModel): String = AddressFormatter.format(store)
