/*
 * Runs the action it was given on every click; the tapped view, the holder and the button take no
 * part, so the action alone decides what happens.
 */
package app.orderhistory.ui

import android.view.View

/**
 * Click on the "picked up" button of an order row ready for pickup: runs [action], which reports
 * the order as picked up through the holder's listener.
 */
class PickedUpClickListener(
    private val holder: OrderHistoryViewHolder,
    private val button: View,
    private val action: () -> Unit,
) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
    }
}
