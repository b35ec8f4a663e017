/*
 * Starts the cart and preselected fetches concurrently in the given scope and awaits both. Any
 * thrown error is recorded to Crashlytics rather than rethrown.
 */
package app.cart3

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CartManager.fetch(coroutineScope: CoroutineScope, force: Boolean) {
    val cartItemsJob = coroutineScope.async { fetchCartItems(force) }
    val preselectedItemsJob = coroutineScope.async { fetchPreselectedItems(force) }
    try {
        // If this await throws, the preselected job is not awaited here.
        cartItemsJob.await()
        preselectedItemsJob.await()
    } catch (e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
