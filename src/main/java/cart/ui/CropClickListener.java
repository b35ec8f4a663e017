/*
 * Click listener shared by three screens, with kind choosing the action and target and extra cast
 * to that action's types. Kind 0 reports a cart item deletion to its holder's listener, kind 1
 * reveals the crop reset container and wires its click handler before starting the crop warning
 * hint, and any other kind forwards a reorder request for an order.
 */
package cart.ui;

import android.view.View;

import crop.CropResetClickListener;
import app.image.ActivityExtensions;
import app.orderhistory.ui.OrderHistoryViewHolder;

import cart2.BasicCartItem;

import com.quarera.photoprint.ui.crop.UCropActivity;

import crop.CropWarningHintClickCoroutine;

import databinding.CropBinding;

import orders.OrderUiModel;

import kotlin.jvm.internal.Intrinsics;

public final class CropClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public CropClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // A target or extra of the wrong type for the chosen kind fails with ClassCastException at
        // the cast; a null one fails the Intrinsics check.
        switch (this.kind) {
            case 0:
                AltCartItemViewHolder holder = (AltCartItemViewHolder) this.target;
                BasicCartItem model = (BasicCartItem) this.extra;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                holder.listener.onItemDeleted(model);
                return;
            case 1:
                CropBinding binding = (CropBinding) this.target;
                UCropActivity activity = (UCropActivity) this.extra;
                Intrinsics.checkNotNullParameter(binding, "$this_run");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View cropResetContainerLayout = binding.cropResetContainerLayout;
                Intrinsics.checkNotNullExpressionValue(cropResetContainerLayout, "cropResetContainerLayout");
                // 0 is View.VISIBLE. Each click installs a fresh CropResetClickListener with kind
                // 3, replacing the previous one.
                cropResetContainerLayout.setVisibility(0);
                binding.cropResetContainerLayout.setOnClickListener(new CropResetClickListener(activity, 3));
                int defaultMode = UCropActivity.DEFAULT_MODE;
                // The hint starts only after the container is shown and wired.
                activity.cropWarningHintClick();
                return;
            default:
                OrderHistoryViewHolder orderHolder = (OrderHistoryViewHolder) this.target;
                OrderUiModel order = (OrderUiModel) this.extra;
                int typeOrder = OrderHistoryViewHolder.TYPE_ORDER;
                Intrinsics.checkNotNullParameter(orderHolder, "this$0");
                Intrinsics.checkNotNullParameter(order, "$model");
                // Passes the order's id, status and item count to the holder's listener.
                orderHolder.getListener().onReorderButtonClicked(order.getId(), order.getStatus(), order.getItemCount());
                return;
        }
    }
}
