/*
 * Adds shortcuts that launch a block on the main dispatcher in a LifecycleOwner's lifecycleScope,
 * so the work is cancelled when the owner is destroyed.
 */
@file:JvmName("ActivityExtensions")

package app.image

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun LifecycleOwner.launchOnUI(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch(Dispatchers.Main) {
        block()
    }
}

fun LifecycleOwner.launchOnUiActivity(block: suspend CoroutineScope.() -> Unit) = launchOnUI(block)

/**
 * Gives Java callers a distinct name for the variant that takes the owner as an explicit argument.
 */
@JvmName("launchOnUiActivityOf")
fun launchOnUiActivity(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) = owner.launchOnUI(block)
