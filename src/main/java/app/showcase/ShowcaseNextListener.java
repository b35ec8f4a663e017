/*
 * Click listener bound to a ShowcaseView. Kind 0 toggles the content layout with an animation, and
 * any other kind raises the item quantity by one and redraws the quantity and price texts.
 */
package app.showcase;

import android.view.View;

import com.quarera.photoprint.showcase.ShowcaseView;

import kotlin.jvm.internal.Intrinsics;

public final class ShowcaseNextListener implements View.OnClickListener {
    public final int kind;
    public final ShowcaseView showcase;

    public ShowcaseNextListener(ShowcaseView showcase, int i) {
        this.kind = i;
        this.showcase = showcase;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        boolean z = false;
        switch (i) {
            case 0:
                ShowcaseView showcase = this.showcase;
                int i2 = ShowcaseView.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(showcase, "this$0");
                Boolean bool = null;
                View view2 = showcase.getContentLayout();
                if (view2 != null) {
                    bool = Boolean.valueOf(view2.getVisibility() == 0 ? true : z);
                }
                // The layout is shown only when it exists and its visibility is not 0. A
                // visibility of 0 or a missing layout takes the hide path.
                if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
                    showcase.showContentAnimated();
                    return;
                } else {
                    showcase.hideContentAnimated();
                    return;
                }
            default:
                ShowcaseView showcase2 = this.showcase;
                int i3 = ShowcaseView.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(showcase2, "this$0");
                // Without a cart item the click does nothing. There is no upper bound: quantity 4
                // becomes 5 and both texts are redrawn.
                if (showcase2.cartItem != null) {
                    showcase2.quantity++;
                    showcase2.updateQuantityText();
                    showcase2.updatePriceText();
                    return;
                }
                return;
        }
    }
}
