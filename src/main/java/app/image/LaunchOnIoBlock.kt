/*
 * Launches a block on the IO dispatcher as a child of the receiver scope, returning without
 * waiting for it.
 */
package app.image

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.launchOnIO(block: suspend CoroutineScope.() -> Unit) {
    launch(Dispatchers.IO) {
        block()
    }
}
