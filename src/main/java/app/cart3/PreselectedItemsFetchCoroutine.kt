/*
 * Loads preselected items from the preselect store. A failure is logged, recorded to Crashlytics
 * and posted as state, and a success is applied on the UI dispatcher.
 */
package app.cart3

import app.image.Result
import app.util.isLoading
import app.util.setLoading
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import kotlinx.coroutines.withContext

internal suspend fun CartManager.fetchPreselectedItems(force: Boolean) {
    Timber.d("preselected items and product id loading stared")

    // if not force and state is already loading
    if (!force && preselectedItemsState.isLoading())
        return
    // Set before the store call so that overlapping non-forced calls take the early return above.
    preselectedItemsState.setLoading()

    // A Progress result leaves the state marked as loading.
    when (val result = preselectStore.getItems()) {
        is Result.Progress -> Unit
        is Result.Failure -> {
            Timber.e(result.throwable)
            FirebaseCrashlytics.getInstance().recordException(
                Throwable("failed to retrieve preselected items: ${result.throwable.message}")
            )
            // The failure is posted from the current context, unlike the success path, which
            // switches to the UI dispatcher.
            preselectedItemsState.postValue(result)
        }

        is Result.Success -> {
            Timber.d("preselected items and product id loaded")
            withContext(uiDispatcher) { preselectedItemsLoaded(result) }
        }
    }
}
