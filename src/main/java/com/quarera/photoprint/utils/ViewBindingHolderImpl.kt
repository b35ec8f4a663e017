/*
 * Keeps a fragment's view binding only while that fragment's view lifecycle is alive. createView,
 * which initBinding and bind simply forward to, stores the binding, subscribes to
 * fragment.viewLifecycleOwner and returns the root view. Its ON_DESTROY event drops both, after
 * which requireBinding and withBinding throw until createView runs again.
 */
package com.quarera.photoprint.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import app.image.ViewProvider
import app.ui.holder.ViewBindingHolder

class ViewBindingHolderImpl<T : ViewBinding> : ViewProvider<T>, ViewBindingHolder<T>, LifecycleObserver {

    override var binding: T? = null
        private set

    override fun createView(binding: T, fragment: Fragment, callback: ((T) -> Unit)?): View {
        this.binding = binding

        lifecycle = fragment.viewLifecycleOwner.lifecycle
        lifecycle?.addObserver(this)

        // Used only in the error message of withBinding; anonymous classes have no simple name,
        // hence the fallback.
        fragmentName = fragment::class.simpleName ?: "N/A"

        callback?.invoke(binding)
        return binding.root
    }


    override fun initBinding(binding: T, fragment: Fragment, callback: ((T) -> Unit)?) = createView(binding, fragment, callback)

    override fun bind(binding: T, fragment: Fragment, bindingCallback: ((T) -> Unit)?) = createView(binding, fragment, bindingCallback)

    override fun requireBinding() = requireNotNull(binding)

    override fun requireBinding(block: T.() -> Unit) = requireBinding().block()

    override fun withBinding(callback: ((T) -> Unit)?): T {
        // The callback is skipped silently when there is no binding, and the error below is still
        // thrown.
        binding?.let { callback?.invoke(it) }
        return binding ?: error("${"Accessing binding outside of Fragment lifecycle: $fragmentName"}")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyView() {
        lifecycle?.removeObserver(this)
        lifecycle = null
        this.binding = null
    }

    private lateinit var fragmentName: String
    private var lifecycle: Lifecycle? = null
}
