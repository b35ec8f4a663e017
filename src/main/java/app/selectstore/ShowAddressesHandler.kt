package app.selectstore

import android.view.View
import app.databinding.StoresLayoutBinding

/**
 * Show Addresses Custom Action
 *
 * Makes predefined addresses [StoresLayoutBinding.addressesStateLayout] visible
 *
 * Hides the available stores layout
 * Resets the search input
 *
 */
internal class ShowAddressesHandler(
    private val binding: StoresLayoutBinding,
    private val fragment: SelectStoreFragment
) : () -> Unit {
    override fun invoke() {
        // The addresses layout is shown before the stores layout is hidden, and the search input
        // is reset before the placeholder is shown.
        with(binding) {
            addressesStateLayout.visibility = View.VISIBLE
            storesAvailableStateLayout.visibility = View.GONE
            with(fragment.storesBinding) {
                searchInput.reset()
            }
            addressesStateLayout.showPlaceholder()

        }
    }
}
