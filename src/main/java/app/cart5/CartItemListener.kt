/*
 * Connects each cart row's actions to the owning CartFragment. bindView gets a pop-up menu from
 * the fragment and anchors it to the row view. Each of the four menu actions starts a fragment
 * screen or dialog, then sends a tracker event inside launchOnUi. The item callbacks below either
 * call sharedCartViewModel with the productId and sizeId pair or send tracker events. The fragment
 * reference is the only state held, and every event reads the current session id when its block
 * runs.
 */
package app.cart5

import android.view.View
import app.image.launchOnUi
import app.overlay.AnchorClickCallback
import app.overlay.AnchorTracker
import cart2.CartItem2
import cart2.CartItemListener
import com.quarera.photoprint.showcase.ShowcaseView
import com.quarera.photoprint.walmart.R

/**
 * Holds no cart data of its own, so every call acts only on the CartItem2 passed to it.
 */
class CartFragmentItemListener(
    private val fragment: CartFragment
) : CartItemListener {

    override fun bindView(view: View, cartUiModel: CartItem2) {
        // The fragment builds the menu on every bindView call. Each callback captures this call's
        // cartUiModel, so the menu acts on the row it was opened for.
        val changeMenu =
            fragment.createChangeMenu(view).apply {
                setOnClickCallback(R.id.changeProductAndSizeLayout, object : AnchorClickCallback {
                    override fun onClicked() {
                        // The showcase opens before the tracking block is launched, so the UI
                        // reacts even if tracking is slow or fails.
                        fragment.showShowcase(
                            cartUiModel,
                            ShowcaseView.Mode.PRODUCT_CHANGE_PRODUCT
                        )

                        // sessionId() is called when this block runs, not when the menu was built,
                        // so a session change in between shows up in the event.
                        launchOnUi(fragment) {
                            fragment.tracker.sendValueEvent(
                                cartUiModel.productId,
                                cartUiModel.productName,
                                fragment.app.currentSession().sessionId()
                            )
                        }
                    }
                })

                setOnClickCallback(R.id.addInAnotherSizeLayout, object : AnchorClickCallback {
                    override fun onClicked() {
                        // Uses the same showcase as the action above, but in add-in-another-size
                        // mode for this item.
                        fragment.showShowcase(
                            cartUiModel,
                            ShowcaseView.Mode.PRODUCT_ADD_IN_ANOTHER_SIZE
                        )
                        launchOnUi(fragment) {
                            fragment.tracker.sendPhotoEvent(
                                cartUiModel.productId,
                                cartUiModel.productName,
                                fragment.app.currentSession().sessionId()
                            )
                        }
                    }
                })

                setOnClickCallback(R.id.cropLayout, object : AnchorClickCallback {
                    override fun onClicked() {
                        // The crop screen gets the whole CartItem2, not just its ids.
                        fragment.startCropActivity(cartUiModel)
                        launchOnUi(fragment) {
                            fragment.tracker.sendOrderEvent(
                                cartUiModel.productId,
                                cartUiModel.productName,
                                fragment.app.currentSession().sessionId()
                            )
                        }
                    }
                })

                setOnClickCallback(R.id.removeLayout, object : AnchorClickCallback {
                    override fun onClicked() {
                        // The dialog receives the productId and sizeId pair, the same key the
                        // sharedCartViewModel calls below use to find a cart line.
                        fragment.showRemoveItemDialog(
                            cartUiModel.productId,
                            cartUiModel.sizeId
                        )
                        launchOnUi(fragment) {
                            fragment.tracker.sendNotifyEvent(
                                cartUiModel.productId,
                                cartUiModel.productName,
                                fragment.app.currentSession().sessionId()
                            )
                        }
                    }
                })
            }

        // All four callbacks are registered before anchoring, so the menu is complete when it is
        // attached below-left of the row view.
        changeMenu.anchorTo(view, AnchorTracker.Position.BOTTOM_LEFT, true)
        // This event is sent once per bindView call, separately from any event a later menu click
        // sends.
        launchOnUi(fragment) {
            fragment.tracker.sendZoneEvent(
                cartUiModel.productId,
                cartUiModel.productName,
                fragment.app.currentSession().sessionId()
            )
        }
    }

    override fun onItemAdded(cartUiModel: CartItem2) {
        fragment.sharedCartViewModel.decreaseQuantity(
            cartUiModel.productId,
            cartUiModel.sizeId
        )
    }

    override fun onItemRemoved(cartUiModel: CartItem2) {
        launchOnUi(fragment) {
            fragment.tracker.sendProductEvent(
                fragment.app.currentSession().sessionId(),
                cartUiModel.productId,
                cartUiModel.sizeId,
                cartUiModel.productName,
                cartUiModel.quantity
            )
        }
    }

    override fun onQuantityIncreased(cartUiModel: CartItem2) {
        // Only the productId and sizeId pair is passed, so the view model finds the line by that
        // key, not by the item's current quantity.
        fragment.sharedCartViewModel.increaseQuantity(
            cartUiModel.productId,
            cartUiModel.sizeId
        )
    }

    override fun onQuantityDecreased(cartUiModel: CartItem2) {
        launchOnUi(fragment) {
            fragment.tracker.sendNavEvent(
                fragment.app.currentSession().sessionId(),
                cartUiModel.productId,
                cartUiModel.sizeId,
                cartUiModel.productName,
                cartUiModel.quantity
            )
        }
    }

    override fun onItemSelected(cartUiModel: CartItem2) {
        fragment.sharedCartViewModel.removeItem(
            cartUiModel.productId,
            cartUiModel.sizeId
        )
    }

    override fun onItemDeleted(cartUiModel: CartItem2) {
        fragment.startCropActivity(cartUiModel)
        fragment.sharedCartViewModel.onImageClicked(cartUiModel.sizeId, cartUiModel.productName)
    }
}
