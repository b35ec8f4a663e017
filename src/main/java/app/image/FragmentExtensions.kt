package app.image

import androidx.fragment.app.Fragment
import app.util.MiscUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Both launchers run in the fragment's lifecycle scope, so the block is cancelled with that
 * lifecycle.
 */
fun Fragment.launchOnIO(block: suspend CoroutineScope.() -> Unit) =
    MiscUtils.getLifecycleScope(this).launch(context = Dispatchers.IO, block = block)

fun Fragment.launchOnUi(block: suspend CoroutineScope.() -> Unit) =
    MiscUtils.getLifecycleScope(this).launch(context = Dispatchers.Main, block = block)

/**
 * Same as launchOnUi, but returns Unit instead of the Job.
 */
fun Fragment.launchOnUiFragment(block: suspend CoroutineScope.() -> Unit) {
    MiscUtils.getLifecycleScope(this).launch(context = Dispatchers.Main, block = block)
}

// The same launchers with the fragment as an argument.
@JvmName("launchOnIOOf")
fun launchOnIO(fragment: Fragment, block: suspend CoroutineScope.() -> Unit) = fragment.launchOnIO(block)

@JvmName("launchOnUiOf")
fun launchOnUi(fragment: Fragment, block: suspend CoroutineScope.() -> Unit) = fragment.launchOnUi(block)

/** From inside a launched block: a child of that block's scope on the main dispatcher. */
@JvmName("launchOnUiIn")
fun launchOnUi(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) =
    scope.launch(context = Dispatchers.Main, block = block)

/** Runs in the fragment's lifecycle scope on its default (main) dispatcher. */
fun Fragment.launchInLifecycle(block: suspend CoroutineScope.() -> Unit) =
    MiscUtils.getLifecycleScope(this).launch(block = block)

fun Fragment.launchInScope(block: suspend CoroutineScope.() -> Unit) = launchInLifecycle(block)

fun Fragment.launch(block: suspend CoroutineScope.() -> Unit) = launchInLifecycle(block)

/** Starts a child of this scope on its own dispatcher. */
fun CoroutineScope.launchInScope(block: suspend CoroutineScope.() -> Unit) = launch(block = block)
