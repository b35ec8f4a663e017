/*
 * Takes the same step as the back arrow: the navigation manager goes back from the fragment's
 * activity.
 */
package app.ui

import android.view.View

/** The close button of a screen opened on top of another: closes it. */
class CloseClickListener(private val fragment: BaseConnectivityFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.navigationManager.navigateBack(fragment.requireActivity())
    }
}
