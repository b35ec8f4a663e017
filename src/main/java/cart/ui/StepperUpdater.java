/*
 * Runnable that shows or hides a Stepper's remove control from the cart item's removable flag,
 * reading the flag when run rather than when built.
 */
package cart.ui;

import cart2.BasicCartItem;
import cart2.CartItem2;

import com.quarera.uikit.Stepper;

import kotlin.jvm.internal.Intrinsics;

public final class StepperUpdater implements Runnable {
    public final Stepper stepper;
    public final BasicCartItem model;

    public StepperUpdater(Stepper stepper, BasicCartItem basicCartItem) {
        this.stepper = stepper;
        this.model = basicCartItem;
    }

    @Override
    public final void run() {
        Stepper view = this.stepper;
        CartItem2 item = this.model;
        Intrinsics.checkNotNullParameter(view, "$this_apply");
        Intrinsics.checkNotNullParameter(item, "$model");
        view.setRemoveVisible(item.removable);
    }
}
