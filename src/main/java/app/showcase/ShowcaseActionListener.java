/*
 * Click listener whose kind, fixed at construction, picks the action and the type target is cast
 * to. Kind 0 passes the showcase's cart item id to its add-in-another-size callback, and any other
 * kind calls handleActionClick on a MainActivity.
 */
package app.showcase;

import android.view.View;

import com.quarera.photoprint.showcase.ShowcaseView;
import com.quarera.photoprint.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowcaseActionListener implements View.OnClickListener {
    /**
     * Must agree with the target's type, since a mismatched pair fails with ClassCastException on
     * the first click.
     */
    public final int kind;
    public final Object target;

    public ShowcaseActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ShowcaseView showcase = (ShowcaseView) this.target;
                int i = ShowcaseView.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(showcase, "this$0");
                ItemCallbacks itemCallbacks = showcase.addInAnotherSizeListener;
                // With no callback set, the click is ignored. With a callback, a missing cart item
                // or item id throws IllegalArgumentException instead of calling it.
                if (itemCallbacks != null) {
                    CartItem2 cartItem2 = showcase.cartItem;
                    String str = cartItem2 == null ? null : cartItem2.itemId;
                    if (str != null) {
                        itemCallbacks.onImageSelected(str);
                        return;
                    }
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                return;
            default:
                MainActivity activity = (MainActivity) this.target;
                int i2 = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.handleActionClick();
                return;
        }
    }
}
