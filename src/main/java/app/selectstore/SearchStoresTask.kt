/*
 * Fetches locations for the query, then sets searchResults on the UI dispatcher.
 */
package app.selectstore

import kotlinx.coroutines.withContext

internal suspend fun SelectStoreViewModel.searchStores(query: String) {
    val locations = locationRepository.getLocations(query,)
    withContext(uiDispatcher) {
        searchResults.value = locations
    }
}
