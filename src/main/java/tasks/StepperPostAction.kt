/*
 * The item's removable flag is read when the runnable runs, not when it is posted, so a change
 * made in between is the one shown.
 */
package tasks

import cart2.CartItem2
import com.quarera.uikit.Stepper

/**
 * Posted to a cart row's stepper so that the remove control is set from the item's flag after the
 * row is laid out; [kind] is the row kind that posted it (3 for the bordered cart row).
 */
class StepperPostAction(
    private val stepper: Stepper,
    private val item: CartItem2,
    private val kind: Int
) : Runnable {
    override fun run() {
        stepper.setRemoveVisible(item.removable)
    }
}
