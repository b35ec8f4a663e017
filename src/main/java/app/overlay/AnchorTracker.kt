/*
 * Wraps a tooltip that serves as a row's change menu, with hide dismissing it, and declares the
 * callback shapes its entries use: a nested Callback, two top-level click and action listeners,
 * and a Position enum.
 */
package app.overlay

/**
 * Types of the cart row's change menu, a tooltip anchored to the row (see the Tooltip extensions
 * in app.cart5.ChangeMenu).
 */
class AnchorTracker(private val tooltip: it.sephiroth.android.library.xtooltip.Tooltip) {
    /** Hides the anchored menu. */
    fun hide() = tooltip.dismiss()

    /** Runs when the menu entry it is set on is tapped. */
    interface Callback {
        fun onClick()
    }

    /** Where the menu opens relative to its anchor view. */
    enum class Position {
        /**
         * The only placement this enum offers.
         */
        BOTTOM_LEFT
    }
}

/** Runs when the menu entry it is set on is tapped. */
interface AnchorClickCallback {
    fun onClicked()
}

/** The action a menu entry runs after the menu is hidden. */
interface AnchorListener {
    fun onAction()
}
