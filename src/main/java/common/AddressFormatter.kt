/*
 * Formats a store's address on one line. Fields are inserted as they are, untrimmed, so an empty
 * field still leaves its separator.
 */
package common

import store.ui.AvailableStoreUiModel

/** Writes a store's address on one line: "street, city, state zip". */
object AddressFormatter {
    fun format(store: AvailableStoreUiModel): String =
        "${store.street}, ${store.city}, ${store.stateCode} ${store.zipCode}"
}
