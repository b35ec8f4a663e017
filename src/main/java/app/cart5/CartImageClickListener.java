/*
 * Removes one cart item when the user confirms a dialog. It passes the stored item id and image
 * path to the fragment's shared cart view model, then dismisses the dialog.
 */
package app.cart5;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class CartImageClickListener implements DialogInterface.OnClickListener {
    public final CartFragment fragment;
    public final String cartItemId;
    public final String imagePath;

    public CartImageClickListener(CartFragment cartFragment, String str, String str2) {
        this.fragment = cartFragment;
        this.cartItemId = str;
        this.imagePath = str2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        CartFragment cartFragment = this.fragment;
        String str = this.cartItemId;
        String str2 = this.imagePath;
        int i2 = CartFragment.DEFAULT_INT_ZERO;
        // Kotlin null checks: a null fragment, item id or image path throws before anything is
        // removed.
        Intrinsics.checkNotNullParameter(cartFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$cartItemId");
        Intrinsics.checkNotNullParameter(str2, "$imagePath");
        SharedCartViewModel sharedCartViewModel = cartFragment.sharedCartViewModel;
        // This branch runs when the fragment's sharedCartViewModel was never assigned, and it
        // throws UninitializedPropertyAccessException. That makes the listener usable only after
        // the fragment has set up its view model.
        if (sharedCartViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedCartViewModel");
            throw null;
        }
        // The item is removed before the dismiss call, so the dialog closes only after removeItem
        // returns without throwing.
        sharedCartViewModel.removeItem(str, str2);
        dialogInterface.dismiss();
    }
}
