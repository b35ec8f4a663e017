/*
 * Acts on the index given at construction: only WELCOME_NEXT (4) acts, and only when the fragment
 * is a WelcomeStepOneFragment, so any other pairing ignores the click. The fragment's activity
 * must implement ConnectivityListener, else the cast throws.
 */
package app.ui

import android.view.View
import androidx.fragment.app.Fragment
import welcome.ui.WelcomeStepOneFragment
import welcome.ui.WelcomeStepTwoFragment

/**
 * Click listener shared by several screens; [index] selects what a click does for [fragment].
 */
class IndexedClickListener(private val fragment: Fragment, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            // Welcome step one "next": the welcome screen shows step two in place of step one.
            WELCOME_NEXT -> if (fragment is WelcomeStepOneFragment) {
                (fragment.requireActivity() as BaseConnectivityFragment.ConnectivityListener)
                    .onFragmentAttached(WelcomeStepTwoFragment())
            }
        }
    }

    private companion object {
        const val WELCOME_NEXT = 4
    }
}
