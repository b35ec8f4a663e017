package app.image

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Builds a fragment's view from a view binding, optionally passing it back through
 * bindingCallback.
 */
interface ViewProvider<T : ViewBinding> {
    fun createView(inflater: T, owner: Fragment, bindingCallback: ((T) -> Unit)? = null): View
}
