/*
 * Click listener shared by three screens, chosen by kind, with target and extra cast to that
 * kind's types. Kind 0 passes the clicked view and cart item to the holder's listener, kind 1
 * resets store selection on the store picker, and any other kind hands an address to its holder's
 * click callback.
 */
package cart.ui;

import android.view.View;

import app.image.FragmentExtensionsKt;
import app.selectstore.ClearStoreSelectionCoroutine;
import app.selectstore.SelectStoreFragment;

import cart2.CartItemListener;
import cart2.DetailedCartItem;

import app.databinding.StoresLayoutBinding;

import store.ui.AddressUiModel;
import store.ui.AddressViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public SwitchClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BorderedCartItemViewHolder holder = (BorderedCartItemViewHolder) this.target;
                DetailedCartItem model = (DetailedCartItem) this.extra;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                CartItemListener listener = holder.listener;
                // Kind 0 needs the clicked view itself, so a null view fails this check.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                listener.bindView(view, model);
                return;
            case 1:
                SelectStoreFragment fragment = (SelectStoreFragment) this.target;
                StoresLayoutBinding binding = (StoresLayoutBinding) this.extra;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_requireBinding");
                // The clearing coroutine is launched without waiting; the keyboard is hidden, the
                // search field loses focus and location permissions are checked in the same click.
                FragmentExtensionsKt.launchOnUi(fragment, new ClearStoreSelectionCoroutine(fragment, null));
                int defaultMode = SelectStoreFragment.DEFAULT_MODE;
                fragment.hideKeyboard();
                binding.searchField.clearFocus();
                fragment.checkLocationPermissions(true, true);
                return;
            default:
                AddressViewHolder addressHolder = (AddressViewHolder) this.target;
                AddressUiModel address = (AddressUiModel) this.extra;
                int viewType = AddressViewHolder.viewType;
                Intrinsics.checkNotNullParameter(addressHolder, "this$0");
                Intrinsics.checkNotNullParameter(address, "$this_run");
                // The address captured at construction is passed, not anything read from the
                // clicked view.
                addressHolder.onItemClick.invoke(address);
                return;
        }
    }
}
