/*
 * Shared dialog button listener that only closes the dialog it is attached to. Three prebuilt
 * instances differ only in their action code, and every branch ends in dismiss.
 */
package app.cart5;

import android.content.DialogInterface;

import com.quarera.photoprint.ui.checkout.CheckoutActivity;

import app.orderhistory.CheckoutFragment;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Action codes 0, 1 and 2 select the cart, checkout and history branches. The switch treats
     * any code other than 0 or 1 like 2.
     */
    public static final DismissDialogListener DISMISS_CART = new DismissDialogListener(0);
    public static final DismissDialogListener DISMISS_CHECKOUT = new DismissDialogListener(1);
    public static final DismissDialogListener DISMISS_HISTORY = new DismissDialogListener(2);
    public final int action;

    public DismissDialogListener(int i) {
        this.action = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Each case reads a constant from a different screen class and then dismisses. The outcome
        // is the same for every action code.
        switch (this.action) {
            case 0:
                int i2 = CartFragment.DEFAULT_INT_ZERO;
                dialogInterface.dismiss();
                return;
            case 1:
                int i3 = CheckoutActivity.DEFAULT_STATE;
                dialogInterface.dismiss();
                return;
            default:
                int i4 = CheckoutFragment.DEFAULT_STATE;
                dialogInterface.dismiss();
                return;
        }
    }
}
