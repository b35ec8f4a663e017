/*
 * Sets up the order screen's copies, unit price and coupon views from the shared view model, then
 * runs decreaseCopiesContinuation through launchOnUi.
 */
package app.checkout.order

import app.image.launchOnUi

internal class SetupStoreAction(
    private val f: OrderFragment,
) : () -> Unit {

    override fun invoke() {
        val vm = f.sharedOrderViewModel

        UpdateCopiesCountAction(f, vm)
            .let { f.bindingHolder.withBinding(it) }

        f.updateUnitPriceView()
        f.updateCouponView()

        launchOnUi(f) {
            decreaseCopiesContinuation(f, vm)
        }
    }
}
