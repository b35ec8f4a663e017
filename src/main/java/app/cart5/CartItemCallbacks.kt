/*
 * Turns cart row events from CartItemListener into calls on the owning CartFragment. Quantity and
 * removal changes go to its sharedCartViewModel. Crop, showcase and dialog actions go to fragment
 * methods. Analytics events go through fragment.tracker inside launchOnUi(fragment), and each
 * launched block reads fragment.app.session.sessionId only when it runs.
 */
package app.cart5

import android.view.View
import app.image.launchOnUi
import app.overlay.AnchorTracker
import cart2.CartItem2
import cart2.CartItemListener
import com.quarera.photoprint.showcase.ShowcaseView
import com.quarera.photoprint.walmart.R

/**
 * Holds no state besides the fragment; each callback acts only on the CartItem2 passed in, keyed
 * by its id and projectId.
 */
class CartItemCallbacks(private val fragment: CartFragment) : CartItemListener {
    override fun onItemAdded(cartUiModel: CartItem2) {
        // Lowers this item's quantity in the shared view model, matched by both id and projectId.
        fragment.sharedCartViewModel.decreaseQuantity(cartUiModel.id, cartUiModel.projectId)
    }

    override fun onItemRemoved(cartUiModel: CartItem2) {
        // Only records a product event carrying the item's current quantity; the cart contents are
        // not changed on this path.
        launchOnUi(fragment) {
           fragment.tracker.sendProductEvent(fragment.app.session.sessionId, cartUiModel.id, cartUiModel.projectId, cartUiModel.imageUrl, cartUiModel.quantity)
        }
    }

    override fun onQuantityIncreased(cartUiModel: CartItem2) {
        fragment.sharedCartViewModel.increaseQuantity(cartUiModel.id, cartUiModel.projectId)
    }

    override fun onQuantityDecreased(cartUiModel: CartItem2) {
        // Only sends a nav event; no quantity change is made here.
        launchOnUi(fragment) {
           fragment.tracker.sendNavEvent(fragment.app.session.sessionId, cartUiModel.id, cartUiModel.projectId, cartUiModel.imageUrl, cartUiModel.quantity)
        }
    }

    override fun onItemSelected(cartUiModel: CartItem2) {
        // Takes the item out of the shared cart right away, with no confirmation step.
        fragment.sharedCartViewModel.removeItem(cartUiModel.id, cartUiModel.projectId)
    }

    override fun onItemDeleted(cartUiModel: CartItem2) {
        // The crop screen is started first, then the view model is told of the image click with
        // the same item's projectId and imageUrl.
        fragment.startCropActivity(cartUiModel)
        fragment.sharedCartViewModel.onImageClicked(cartUiModel.projectId, cartUiModel.imageUrl)
    }

    override fun bindView(view: View, cartUiModel: CartItem2) {
        // Builds a menu anchored on the row view and wires one action per layout id; each action
        // runs its UI step before sending its own tracker event.
        val anchorTracker = fragment.createChangeMenu(view)
        anchorTracker.setAction(R.id.changeProductAndSizeLayout, object : AnchorTracker.Callback {
            override fun onClick() {
                fragment.showShowcase(cartUiModel, ShowcaseView.Mode.PRODUCT_CHANGE_PRODUCT)
                launchOnUi(fragment) {
                   fragment.tracker.sendValueEvent(cartUiModel.id, cartUiModel.imageUrl, fragment.app.session.sessionId)
                }
            }
        })
        anchorTracker.setAction(R.id.addInAnotherSizeLayout, object:AnchorTracker.Callback{
            override fun onClick() {
                fragment.showShowcase(cartUiModel, ShowcaseView.Mode.PRODUCT_ADD_IN_ANOTHER_SIZE)
                launchOnUi(fragment) {
                    fragment.tracker.sendPhotoEvent(cartUiModel.id, cartUiModel.imageUrl, fragment.app.session.sessionId)
                }
            }
        })
        anchorTracker.setAction(R.id.cropLayout, object:AnchorTracker.Callback {
            override fun onClick() {
                fragment.startCropActivity(cartUiModel)
                launchOnUi(fragment) {
                    fragment.tracker.sendOrderEvent(cartUiModel.id, cartUiModel.imageUrl, fragment.app.session.sessionId)
                }
            }
        })
        anchorTracker.setAction(R.id.removeLayout, object : AnchorTracker.Callback {
            override fun onClick() {
                // Removal from this menu goes through a dialog, unlike onItemSelected, which
                // removes directly.
                fragment.showRemoveItemDialog(cartUiModel.id, cartUiModel.projectId)
                launchOnUi(fragment) {
                   fragment.tracker.sendNotifyEvent(cartUiModel.id, cartUiModel.imageUrl, fragment.app.session.sessionId)
                }
            }
        })
        // Attached only after all four actions are set, anchored at the view's bottom-left.
        anchorTracker.attach(view, AnchorTracker.Position.BOTTOM_LEFT, true)
        // A zone event is sent on every bindView call, whether or not any menu action is later
        // clicked.
        launchOnUi(fragment) {
            fragment.tracker.sendZoneEvent(cartUiModel.id, cartUiModel.imageUrl, fragment.app.session.sessionId)
        }
    }
}
