/*
 * Sends a back-arrow click to the fragment's navigation manager, which goes back from its
 * activity.
 */
package app.ui

import android.view.View

/** The back arrow of a screen: goes back one screen. */
class BackClickListener(private val fragment: BaseConnectivityFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.navigationManager.navigateBack(fragment.requireActivity())
    }
}
