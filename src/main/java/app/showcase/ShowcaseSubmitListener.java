/*
 * Dispatches clicks on kind across seven screens held in target. Kind 0 hands the showcase's cart
 * item, with the chosen product and quantity, to the add-in-another-size callback as a new item
 * with its own timestamp. Kinds 1 and 2 forward to the main activity's banner handler or dismiss
 * the preorder feedback dialog. Kind 3 launches the coupon coroutine and shows coupon input, kind
 * 4 submits the survey on IO and opens the order, kind 5 starts crop tracking and performs the
 * crop, and other kinds open home from order details.
 */
package app.showcase;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quarera.photoprint.showcase.ShowcaseView;
import com.quarera.photoprint.ui.MainActivity;
import com.quarera.photoprint.ui.checkout.survey.SurveyFragment;
import com.quarera.photoprint.ui.checkout.survey.SurveySubmitCoroutine;
import com.quarera.photoprint.ui.crop.UCropActivity;

import app.checkout.order.CouponViewContinuation;
import app.checkout.order.OrderFragment;
import app.image.ActivityExtensions;
import app.image.FragmentExtensionsKt;
import orderdetails.OrderDetailsFragment;
import app.ui.PreorderFeedbackFragment;

import crop.CropTrackingCoroutine;

import crop.CropInfo;

import kotlin.jvm.internal.Intrinsics;

import navigation.NavigationManager;

public final class ShowcaseSubmitListener implements View.OnClickListener {
    /**
     * Branch selector. Values 0 to 5 have their own cases and all other values take the
     * order-details branch, so target must match the type each branch casts to.
     */
    public final int kind;
    public final Object target;

    public ShowcaseSubmitListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Number timestamp = null;
        switch (i) {
            case 0:
                ShowcaseView showcase = (ShowcaseView) this.target;
                int i2 = ShowcaseView.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(showcase, "this$0");
                String str2 = showcase.selectedProductId;
                // Ignored when no product is selected.
                if (str2 != null) {
                    CartItem2 cartItem2 = showcase.cartItem;
                    CropInfo cropInfo = null;
                    // Crop info carries over only when the selected product equals the cart item's
                    // product, and it must then exist. A different product sends null crop info.
                    if (Intrinsics.areEqual(str2, cartItem2 == null ? null : cartItem2.productId)) {
                        CartItem2 cartItem22 = showcase.cartItem;
                        if (cartItem22 == null) {
                            cropInfo = null;
                        } else {
                            cropInfo = cartItem22.cropInfo;
                        }
                        if (cropInfo == null) {
                            throw new IllegalArgumentException("Required value was null.".toString());
                        }
                    }
                    ItemCallbacks itemCallbacks = showcase.addInAnotherSizeListener;
                    // With no callback nothing happens. With one, every cart item field read below
                    // is required, and the first missing field throws IllegalArgumentException.
                    if (itemCallbacks != null) {
                        CartItem2 cartItem23 = showcase.cartItem;
                        String str3 = cartItem23 == null ? null : cartItem23.itemId;
                        if (str3 != null) {
                            String str4 = showcase.selectedProductId;
                            if (str4 != null) {
                                CartItem2 cartItem24 = showcase.cartItem;
                                String str5 = cartItem24 == null ? null : cartItem24.productId;
                                if (str5 != null) {
                                    int i3 = showcase.quantity;
                                    CartItem2 cartItem25 = showcase.cartItem;
                                    String str6 = cartItem25 == null ? null : cartItem25.imagePath;
                                    if (str6 != null) {
                                        CartItem2 cartItem26 = showcase.cartItem;
                                        Number number = cartItem26 == null ? null : cartItem26.imageWidth;
                                        if (number != null) {
                                            int intValue = number.intValue();
                                            CartItem2 cartItem27 = showcase.cartItem;
                                            Number number2 = cartItem27 == null ? null : cartItem27.imageHeight;
                                            if (number2 != null) {
                                                int intValue2 = number2.intValue();
                                                CartItem2 cartItem28 = showcase.cartItem;
                                                if (cartItem28 != null) {
                                                    timestamp = cartItem28.addedTimestampInMilliseconds;
                                                }
                                                if (timestamp != null) {
                                                    long longValue = timestamp.longValue();
                                                    // The showcase counter is decremented before use and
                                                    // added to the cart item's add time, so repeated
                                                    // clicks give different timestamps. With an add time
                                                    // of 1000 and a counter of 5, the first click passes
                                                    // 1004 and the next passes 1003.
                                                    long j = showcase.animationDurationMs - 1;
                                                    showcase.animationDurationMs = j;
                                                    // Quantity comes from the showcase counter as
                                                    // changed by ShowcaseNextListener and
                                                    // ShowcasePrevListener.
                                                    itemCallbacks.onItemAdded(str3, str4, str5, i3, str6, intValue, intValue2, longValue + j, cropInfo);
                                                    return;
                                                }
                                                throw new IllegalArgumentException("Required value was null.".toString());
                                            }
                                            throw new IllegalArgumentException("Required value was null.".toString());
                                        }
                                        throw new IllegalArgumentException("Required value was null.".toString());
                                    }
                                    throw new IllegalArgumentException("Required value was null.".toString());
                                }
                                throw new IllegalArgumentException("Required value was null.".toString());
                            }
                            throw new IllegalArgumentException("Required value was null.".toString());
                        }
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    return;
                }
                return;
            case 1:
                MainActivity activity = (MainActivity) this.target;
                int i4 = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.handleBannerClick();
                return;
            case 2:
                DialogFragment fragment = (PreorderFeedbackFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                return;
            case 3:
                OrderFragment fragment2 = (OrderFragment) this.target;
                int i5 = OrderFragment.defaultCount;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // The coupon coroutine is launched on the UI scope, and coupon input is shown at
                // once without waiting for it.
                FragmentExtensionsKt.launchOnUi(fragment2, new CouponViewContinuation(fragment2, null));
                fragment2.showCouponInput();
                return;
            case 4:
                SurveyFragment fragment3 = (SurveyFragment) this.target;
                // The survey submit is launched on IO, and navigation to the order follows
                // immediately without waiting for the submit to finish.
                FragmentExtensionsKt.launchOnIO(fragment3, new SurveySubmitCoroutine(fragment3, null));
                int i6 = SurveyFragment.CLASS_INIT;
                NavigationManager navigationManager = fragment3.getNavigationManager();
                FragmentActivity activity2 = fragment3.requireActivity();
                String str7 = fragment3.orderId;
                // orderId must be set. While it is null, the click throws the
                // uninitialised-property exception after the submit has already been launched.
                if (str7 != null) {
                    navigationManager.openOrder(activity2, str7);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("orderId");
                throw null;
            case 5:
                UCropActivity activity3 = (UCropActivity) this.target;
                int i7 = UCropActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                // Crop tracking is launched on the activity's UI scope first, and performCrop then
                // runs without waiting for it.
                ActivityExtensions.launchOnUiActivity(activity3, (scope, continuation) -> new CropTrackingCoroutine(activity3).execute(continuation));
                activity3.cropController.performCrop();
                return;
            default:
                OrderDetailsFragment fragment4 = (OrderDetailsFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                int i8 = OrderDetailsFragment.CLASS_INIT;
                // Returns to the home screen from order details.
                fragment4.getNavigationManager().openHome(fragment4.requireActivity());
                return;
        }
    }
}
