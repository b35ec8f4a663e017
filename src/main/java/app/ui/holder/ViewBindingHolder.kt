package app.ui.holder

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Holds a fragment's view binding for the life of its view (implemented by
 * com.quarera.photoprint.utils.ViewBindingHolderImpl, to which fragments delegate).
 */
interface ViewBindingHolder<T : ViewBinding> {

    /** The binding while the fragment's view exists, else null. */
    val binding: T?

    /** Keeps [binding] until the fragment's view is destroyed and returns its root view. */
    fun initBinding(binding: T, fragment: Fragment, callback: ((T) -> Unit)? = null): View

    /** Same as [initBinding], under the name most fragments call. */
    fun bind(binding: T, fragment: Fragment, bindingCallback: ((T) -> Unit)? = null): View

    /** The binding; throws outside the fragment's view lifecycle. */
    fun requireBinding(): T

    /** Runs [block] on the binding; throws outside the fragment's view lifecycle. */
    fun requireBinding(block: T.() -> Unit)

    /** Runs [callback] on the binding if there is one, then returns the binding or throws. */
    fun withBinding(callback: ((T) -> Unit)?): T
}
