/*
 * Click listener bound to a ShowcaseView. Kind 0 tells the preselection listener the showcase was
 * dismissed, and any other kind lowers the item quantity by one and redraws the quantity and price
 * texts.
 */
package app.showcase;

import android.view.View;

import com.quarera.photoprint.showcase.ShowcaseView;

import kotlin.jvm.internal.Intrinsics;

public final class ShowcasePrevListener implements View.OnClickListener {
    public final int kind;
    public final ShowcaseView showcase;

    public ShowcasePrevListener(ShowcaseView showcase, int i) {
        this.kind = i;
        this.showcase = showcase;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ShowcaseView showcase = this.showcase;
                int i = ShowcaseView.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(showcase, "this$0");
                // With no listener set, the dismiss click has no effect.
                ShowcaseListener showcaseListener = showcase.productPreselectionListener;
                if (showcaseListener != null) {
                    showcaseListener.onShowcaseDismissed();
                    return;
                }
                return;
            default:
                ShowcaseView showcase2 = this.showcase;
                int i2 = ShowcaseView.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(showcase2, "this$0");
                if (showcase2.cartItem != null) {
                    int i3 = showcase2.quantity;
                    // Only a quantity of exactly 1 blocks the step: 3 becomes 2, then 1, and
                    // further clicks then change nothing.
                    if (i3 != 1) {
                        int i4 = i3 - 1;
                        showcase2.quantity = i4;
                        showcase2.updateQuantityText();
                        showcase2.updatePriceText();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
