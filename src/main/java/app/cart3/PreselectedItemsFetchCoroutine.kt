package app.cart3

import app.image.Result
import app.util.isLoading
import app.util.setLoading
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lk.a_2
import kotlinx.coroutines.withContext

internal suspend fun CartManager.fetchPreselectedItems(force: Boolean) {
    a_2.a.a("preselected items and product id loading stared")

    // if not force and state is already loading
    if (!force && preselectedItemsState.isLoading())
        return
    preselectedItemsState.setLoading()

    when (val result = preselectStore.getItems()) {
        is Result.Progress -> Unit
        is Result.Failure -> {
            a_2.a.c(result.throwable)
            FirebaseCrashlytics.getInstance().recordException(
                Throwable("failed to retrieve preselected items: ${result.throwable.message}")
            )
        }

        is Result.Success -> {
            a_2.a.a("preselected items and product id loaded")
            withContext(uiDispatcher) { preselectedItemsLoaded(result) }
        }
    }
}
