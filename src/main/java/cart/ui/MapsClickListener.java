/*
 * Click listener shared by three screens, chosen by kind, with target and extra cast to the types
 * each kind expects. Kind 0 reports a bordered cart item deletion, kind 1 opens the order's
 * location in the Google Maps app, and any other kind hides an anchor tracker and then runs its
 * listener's action.
 */
package cart.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.image.FragmentExtensionsKt;
import app.overlay.AnchorListener;
import app.overlay.AnchorTracker;

import cart2.DetailedCartItem;

import orders.OrderDetailsUiModel;
import orders.OrderLocation;

import logging.Logger2;

import orderdetails.OrderDetailsFragment;
import orderdetails.OrderDetailsUpdateViewCoroutine;

import com.google.firebase.crashlytics.FirebaseCrashlytics;


import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public final class MapsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public MapsClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                BorderedCartItemViewHolder holder = (BorderedCartItemViewHolder) this.target;
                DetailedCartItem model = (DetailedCartItem) this.extra;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                holder.listener.onItemDeleted(model);
                return;
            case 1:
                OrderDetailsFragment fragment = (OrderDetailsFragment) this.target;
                OrderDetailsUiModel orderDetails = (OrderDetailsUiModel) this.extra;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(orderDetails, "$orderDetails");
                // The view-update coroutine is launched and not awaited; the keyboard is hidden
                // and the map intent started in the same click.
                FragmentExtensionsKt.launchOnUi(fragment, new OrderDetailsUpdateViewCoroutine(fragment, null));
                int defaultMode = OrderDetailsFragment.DEFAULT_MODE;
                fragment.hideKeyboard();
                Activity activity = fragment.requireActivity();
                OrderLocation location = orderDetails.location;
                double longitude = location.longitude;
                double latitude = location.latitude;
                String address = location.address;
                // A null address fails here, before the try, so that error is not caught below.
                Intrinsics.checkNotNullParameter(address, "address");
                try {
                    // Locale.ENGLISH keeps a dot as decimal separator and %f prints six decimals,
                    // so latitude 40.5 and longitude -73.25 give "geo:40.500000,-73.250000?q="
                    // followed by the address.
                    String geoUri = String.format(Locale.ENGLISH, "geo:%f,%f?q=" + address, Arrays.copyOf(new Object[]{latitude, longitude}, 2));
                    Intrinsics.checkNotNullExpressionValue(geoUri, "format(locale, format, *args)");
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(geoUri));
                    // Restricted to the Maps package; if it is not installed, startActivity throws
                    // and the catch below handles it.
                    intent.setPackage("com.google.android.apps.maps");
                    activity.startActivity(intent);
                } catch (Throwable error) {
                    Logger2.error(error, "safeExecute");
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
                return;
            default:
                AnchorTracker tracker = (AnchorTracker) this.target;
                AnchorListener listener = (AnchorListener) this.extra;
                Intrinsics.checkNotNullParameter(tracker, "this$0");
                Intrinsics.checkNotNullParameter(listener, "$listener");
                // The tracker is hidden before the listener's action runs.
                tracker.hide();
                listener.onAction();
                return;
        }
    }
}
