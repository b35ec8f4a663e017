/*
 * Fragment subclass with no members that passes null to the u_2 superclass constructor.
 */
package app.listener

import androidx.fragment.app.u_2

class EmptyFragment(
) : u_2(null) {
}
