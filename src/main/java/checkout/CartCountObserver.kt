/*
 * Only an exact 0 triggers a reset; a null or positive count leaves the extra copies as they are.
 */
package checkout

import androidx.lifecycle.Observer

/**
 * Follows the cart's item count for the checkout: an emptied cart (after an order or by the user)
 * starts the next checkout without extra copies.
 */
class CartCountObserver(private val checkoutManager: CheckoutManager) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        if (value == 0) checkoutManager.resetExtraCopiesCount()
    }
}
