/*
 * Posts true to the captured mediator only when the observed result holds a non-empty list and at
 * least one of the cart manager's saved items has a standard aspect ratio; in every other case it
 * posts false.
 */
package app.cart3;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.cart2.CartItemDomainModel;
import app.image.Result;
import app.utils.AppUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HasSelectionObserver implements Observer {
    public final MediatorLiveData liveData;
    public final CartManager owner;

    @Override
    public final void onChanged(Object o) {
        MediatorLiveData $this$apply = liveData;
        CartManager this$0 = owner;
        Result result = (Result) o;
        // Both captured references must be non-null, or checkNotNullParameter throws before any
        // value is set.
        Intrinsics.checkNotNullParameter($this$apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        boolean z = true;
        Boolean bool = Boolean.FALSE;
        // Null data and an empty list both leave false. The aspect check scans the manager's
        // savedItems, not the items in the result, which only act as a non-empty gate.
        if (result.getData() != null) {
            List items = (List) result.getData();
            if (items != null && items.size() == 0) {
                z = false;
            }
            if (z) {
                for (Object element : this$0.savedItems) {
                    if (AppUtils.hasStandardAspectRatio((CartItemDomainModel) element)) {
                        bool = Boolean.TRUE;
                        break;
                    }
                }
            }
        }
        $this$apply.setValue(bool);
    }

    public HasSelectionObserver(MediatorLiveData liveData, CartManager owner) {
        this.liveData = liveData;
        this.owner = owner;
    }
}
