package app.selectstore

import androidx.lifecycle.viewModelScope
import app.image.launchInLifecycle
import app.util.MiscUtils.setPageValue
import com.quarera.uikit.AutomaticKeyBoardTextInputEditText
import kotlinx.coroutines.launch

/**
 * Search query change listener
 *
 * Blank query
 * - Cancels fetch search results job
 * - Shows the addresses placeholder
 * - Resets the available stores layout
 *
 * Query typed
 * - Cancels fetch search results job if exists
 * - Starts a store search for the query
 * - Sends search event
 *
 */
internal class SearchQueryHandler(
    private val fragment: SelectStoreFragment,
    private val searchText: AutomaticKeyBoardTextInputEditText
) : (String) -> Unit {
    override fun invoke(it: String) {

        if (it.isBlank()) {
            with(fragment.storesBinding) {
                fragment.selectStoreViewModel.searchJob?.cancel()
                addressesStateLayout.showPlaceholder()
                storesAvailableStateLayout.showContent(null)
            }

        } else {

            // Only a focused field clears searchEnabled, so text restored without focus leaves the
            // flag as it is.
            if (searchText.hasFocus()) {
                // a focused field means the user is typing, as opposed to
                // programmatic text changes such as on config change
                fragment.searchEnabled = false
            }

            // A search runs only while searchEnabled is false, and any earlier job is cancelled
            // first so that only the latest query emits partitions.
            if (!fragment.searchEnabled) {
                with(fragment.selectStoreViewModel) {

                    searchJob?.cancel()
                    pageState.setPageValue()
                    // The search runs on the IO dispatcher in the view model scope, so it outlives
                    // fragment recreation but is cancelled by the next query or by a blank query.
                    searchJob = viewModelScope.launch(ioDispatcher) {
                        searchStores(it)
                    }

                }
                fragment.launchInLifecycle {
                    fragment.tracker.sendSearchEvent(it)
                }
            }
        }
    }
}
