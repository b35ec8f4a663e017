package app.image

import androidx.fragment.app.l_2
import app.ui.BaseConnectivityFragment
import app.util.MiscUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Both launchers run in the fragment's lifecycle scope, so the block is cancelled with that
 * lifecycle.
 */
fun BaseConnectivityFragment.launchOnIO(block: suspend CoroutineScope.() -> Unit) =
    MiscUtils.getLifecycleScope(this).launch(context = Dispatchers.IO, block = block)

fun BaseConnectivityFragment.launchOnUI(block: suspend CoroutineScope.() -> Unit) =
    MiscUtils.getLifecycleScope(this).launch(context = Dispatchers.Main, block = block)

/**
 * Same as the BaseConnectivityFragment overload, but returns Unit instead of the Job.
 */
fun l_2.launchOnUI(block: suspend CoroutineScope.() -> Unit) {
    MiscUtils.getLifecycleScope(this).launch(context = Dispatchers.Main, block = block)
}
