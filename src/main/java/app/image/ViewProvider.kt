package app.image

import android.view.View
import androidx.fragment.app.Fragment
import q4.a_2

/**
 * Builds a fragment's view from an a_2 instance, optionally passing it back through
 * bindingCallback.
 */
interface ViewProvider<T : a_2> {
    fun createView(inflater: T, owner: Fragment, bindingCallback: ((T) -> Unit)? = null): View
}
