/*
 * An open Fragment with no members of its own beyond the compile-time constant CLASS_INIT in its
 * companion.
 */
package backnavigation

import androidx.fragment.app.Fragment

/**
 * A screen whose back control goes back through its activity's back handling (the back click is
 * ShowcaseCheckoutListener kind 3, which calls requireActivity().onBackPressed()).
 */
open class BackNavigationFragment : Fragment() {

    companion object {
        /** Read by the click dispatcher before it calls in. */
        const val CLASS_INIT = 0
    }
}
