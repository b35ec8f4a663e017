/*
 * Dispatches clicks on kind across nine screens, casting target to the screen each case expects.
 * Each case forwards to a callback, dismisses or goes back, launches a coroutine on the screen's
 * UI scope, or navigates. Kinds 1 and 7 point the navigation manager at the fragment's child
 * fragment manager before launching UI setup. Kind 4 fetches the store, saves checkout info and
 * opens store selection, and every value above 7 falls to the welcome-step-two setup.
 */
package app.showcase;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.cart5.CartFragment;
import app.cart5.SetupUiJob;
import app.catalog.gallery.CatalogGalleryDialogFragment;
import app.checkout.order.FetchStoreCoroutine;
import app.checkout.order.OrderFragment;
import app.checkout.order.OrderViewModel;
import app.image.FragmentExtensionsKt;
import app.image.Result;
import app.orderhistory.CheckoutFragment;
import app.orderhistory.SetUiSuspend;
import app.selectstore.SelectStoreFragment;
import app.ui.AppActivity;

import backnavigation.BackNavigationFragment;

import checkout.thankyou.SetUiStoreAddressContinuation;
import checkout.thankyou.ThankYouFragment;

import com.quarera.photoprint.model.UserCheckoutInfoDomainModel;
import com.quarera.photoprint.model.UserCheckoutStoreDomainModel;
import com.quarera.photoprint.showcase.ShowcaseView;
import com.quarera.photoprint.ui.forceupdate.ForceUpdateActivity;

import kotlin.jvm.internal.Intrinsics;

import welcome.ui.WelcomeStepTwoFragment;
import welcome.ui.WelcomeStepTwoUiSetup;

public final class ShowcaseCheckoutListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 7 have their own cases and every other value uses
     * the default welcome branch, so target must have the type that branch casts to.
     */
    public final int kind;
    public final Object target;

    public ShowcaseCheckoutListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        String str = null;
        switch (i) {
            case 0:
                ShowcaseView showcase = (ShowcaseView) this.target;
                int i2 = ShowcaseView.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(showcase, "this$0");
                CartListener cartListener = showcase.productChangeListener;
                // With no product-change callback the click is ignored. With one, a missing cart
                // item or item id throws IllegalArgumentException.
                if (cartListener != null) {
                    CartItem2 cartItem2 = showcase.cartItem;
                    if (cartItem2 != null) {
                        str = cartItem2.itemId;
                    }
                    if (str != null) {
                        cartListener.onImageSelected(str);
                        return;
                    }
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                return;
            case 1:
                CartFragment fragment = (CartFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int i3 = CartFragment.DEFAULT_INT_ZERO;
                // The child fragment manager becomes the navigation host before SetupUiJob is
                // launched, so the host is already in place when that job starts.
                FragmentManager navigationHost = fragment.getChildFragmentManager();
                fragment.getNavigationManager().setNavigationHost(navigationHost);
                FragmentExtensionsKt.launchOnUi(fragment, (scope, continuation) -> new SetupUiJob(fragment).execute(continuation));
                return;
            case 2:
                DialogFragment fragment2 = (CatalogGalleryDialogFragment) this.target;
                int i4 = CatalogGalleryDialogFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.dismiss();
                return;
            case 3:
                Fragment fragment3 = (BackNavigationFragment) this.target;
                int i5 = BackNavigationFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // Back button: hands the click to the hosting activity's back handling.
                fragment3.requireActivity().onBackPressed();
                return;
            case 4:
                OrderFragment fragment4 = (OrderFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                OrderViewModel orderViewModel = fragment4.sharedOrderViewModel;
                // While sharedOrderViewModel is still null, the click throws the
                // uninitialised-property exception instead of continuing.
                if (orderViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedOrderViewModel");
                    throw null;
                }
                Result<UserCheckoutStoreDomainModel> storeResult = orderViewModel.getSelectedStore().getValue();
                String storeId;
                UserCheckoutStoreDomainModel data;
                // Any missing link (no result, no data or no store id) falls back to a
                // single-space store id; for example, a result whose data is null yields that
                // space.
                if (storeResult == null || (data = storeResult.getData()) == null || (storeId = data.storeId) == null) {
                    storeId = " ";
                }
                FragmentExtensionsKt.launchOnUi(fragment4, new FetchStoreCoroutine(fragment4, storeId, null));
                OrderViewModel orderViewModel2 = fragment4.sharedOrderViewModel;
                if (orderViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedOrderViewModel");
                    throw null;
                }
                // Checkout info built with false is saved with true before navigating to store
                // selection, without waiting for the store fetch launched above.
                UserCheckoutInfoDomainModel buildCheckoutInfo = fragment4.buildCheckoutInfo(false);
                orderViewModel2.getOrderManager().saveCheckoutInfo(buildCheckoutInfo, true);
                fragment4.getNavigationManager().navigateTo(fragment4.requireActivity(), new SelectStoreFragment());
                return;
            case 5:
                ThankYouFragment fragment5 = (ThankYouFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                FragmentExtensionsKt.launchOnUi(fragment5, new SetUiStoreAddressContinuation(fragment5, null));
                return;
            case 6:
                AppActivity activity = (ForceUpdateActivity) this.target;
                int i6 = ForceUpdateActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Opens the app's update URL through the navigation manager.
                activity.getNavigationManager().openUpdate(activity, activity.getApp().getUpdateUrl());
                return;
            case 7:
                CheckoutFragment fragment6 = (CheckoutFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment6, "this$0");
                int i7 = CheckoutFragment.CLASS_INIT;
                FragmentManager navigationHost2 = fragment6.getChildFragmentManager();
                // As in kind 1, the navigation host is set before the SetUiSuspend coroutine is
                // launched.
                fragment6.getNavigationManager().setNavigationHost(navigationHost2);
                FragmentExtensionsKt.launchOnUi(fragment6, new SetUiSuspend(fragment6, null));
                return;
            default:
                WelcomeStepTwoFragment fragment7 = (WelcomeStepTwoFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment7, "this$0");
                // Two separate coroutines on the UI scope: screen setup and the app-start tracking
                // event. Launching one does not wait for the other.
                FragmentExtensionsKt.launchOnUi(fragment7, new WelcomeStepTwoUiSetup(fragment7, null));
                int i8 = WelcomeStepTwoFragment.CLASS_INIT;
                FragmentExtensionsKt.launchOnUi(fragment7, (scope, continuation) -> fragment7.getViewModel().getTracker().sendAppStart(continuation));
                return;
        }
    }
}
