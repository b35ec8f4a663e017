/*
 * Once the view exists, runs initViews and then setupListeners. Calls onVisibilityChanged each
 * time the fragment starts.
 */
package app.ui

import android.os.Bundle
import android.view.View
import ui.gallery.GalleryFragment

/**
 * Because this is true, the onResume branch never runs, and onVisibilityChanged is called from
 * onStart.
 */
private const val useOnResume = true

abstract class BaseViewFragment :
    BaseConnectivityFragment() {

    abstract fun initViews()

    abstract fun setupListeners()

    abstract fun onVisibilityChanged(isVisible: Boolean)

    override fun onResume() {
        super.onResume()
        if (!useOnResume) {
            onVisibilityChanged(isBottomSheet())
        }
    }

    override fun onStart() {
        super.onStart()
        if (useOnResume) {
            // The argument is isBottomSheet(), not the fragment's actual visibility.
            onVisibilityChanged(isBottomSheet())
        }
    }

    /**
     * True only for the gallery screen.
     */
    open fun isBottomSheet() = this@BaseViewFragment is GalleryFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupListeners()
    }
}
