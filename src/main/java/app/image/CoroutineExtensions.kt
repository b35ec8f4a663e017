/*
 * Launches a block on the main dispatcher as a child of the receiver scope, without waiting for
 * it.
 */
package app.image

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.onUi(block: suspend CoroutineScope.() -> Unit) {
    launch(Dispatchers.Main) {
        block()
    }
}
