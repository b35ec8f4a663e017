/*
 * Extensions wire the tooltip's entries to callbacks and open it at an anchor.
 */
package app.cart5

import android.view.View
import app.overlay.AnchorClickCallback
import app.overlay.AnchorTracker
import it.sephiroth.android.library.xtooltip.Tooltip

// The cart row's change menu (CartFragment.createChangeMenu): a tap on an entry closes the menu
// and runs the entry's action.

internal fun Tooltip.setAction(entryId: Int, callback: AnchorTracker.Callback) {
    // An entry id missing from the content view gets no listener, so that entry does nothing.
    contentView.findViewById<View>(entryId)?.setOnClickListener {
        // Dismissing first means the action always runs with the menu already closed.
        dismiss()
        callback.onClick()
    }
}

/**
 * Adapts AnchorClickCallback to the AnchorTracker.Callback that setAction takes, forwarding
 * onClick to onClicked.
 */
internal fun Tooltip.setOnClickCallback(entryId: Int, callback: AnchorClickCallback) =
    setAction(entryId, object : AnchorTracker.Callback {
        override fun onClick() = callback.onClicked()
    })

/** Opens the menu at [anchor]; the popup always opens below the anchor, aligned to its start. */
internal fun Tooltip.attach(anchor: View, position: AnchorTracker.Position, fitToScreen: Boolean) {
    show(anchor)
}

internal fun Tooltip.anchorTo(anchor: View, position: AnchorTracker.Position, fitToScreen: Boolean) =
    attach(anchor, position, fitToScreen)
