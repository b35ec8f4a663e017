/*
 * Bundles a coroutine scope with a UI and an IO dispatcher, plus a job slot that stays null until
 * assigned.
 */
package app.ui.holder

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class TextViewAnimator(
    @JvmField
    val scope: CoroutineScope,
    val uiDispatcher: CoroutineDispatcher,
    @JvmField
    val ioDispatcher: CoroutineDispatcher
) {
    @JvmField var job : Job? = null
}
