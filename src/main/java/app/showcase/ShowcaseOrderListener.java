/*
 * Dispatches clicks on kind to one of five screens held in target. Kind 0 sends the showcase's
 * edited cart item, with the selected product and quantity, to the product-change callback. Kind 1
 * either warns that the cart limit is exceeded or opens checkout, and kind 2 sets the catalog's
 * navigation host and launches its UI setup. Kind 3 pushes preselected gallery items into the cart
 * and attaches a completion handler, while other kinds forward to an order-details row listener;
 * each branch casts target, so kind and target type must match.
 */
package app.showcase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.textview.MaterialTextView;
import com.quarera.photoprint.domain.model.PreselectedItemDomainModel;
import com.quarera.photoprint.showcase.ShowcaseView;
import com.quarera.photoprint.ui.checkout.CheckoutActivity;
import com.quarera.photoprint.walmart.R;

import app.cart5.CartFragment;
import app.cart5.CartPriceUpdateJob;
import app.cart5.PushPreselectedCatalogItemsCoroutineKt;
import app.cart5.PushPreselectedErrorHandler;
import app.cart5.SharedCartViewModel;
import app.catalog.gallery.AddItemsToCartLambda;
import app.catalog.gallery.CatalogGalleryDialogFragment;
import app.catalog.gallery.DismissGalleryAction;
import app.image.FragmentExtensionsKt;
import app.image.Result;
import app.ui.holder.TextViewAnimator;
import app.ui.holder.TextViewBounceAnimation;

import crop.CropInfo;

import databinding.CartBinding;

import kotlinx.coroutines.BuildersKt;

import androidx.core.content.ContextCompat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import orderdetails.OrderDetailsItemViewHolder;

import app.catalog2.SetUiCoroutine;
import app.catalog2.CatalogFragment;

public final class ShowcaseOrderListener implements View.OnClickListener {
    /**
     * Branch selector. Values 0 to 3 have their own cases and every other value is handled as an
     * order-details row click.
     */
    public final int kind;
    public final Object target;

    public ShowcaseOrderListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Number number = null;
        switch (i) {
            case 0:
                ShowcaseView showcase = (ShowcaseView) this.target;
                int i2 = ShowcaseView.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(showcase, "this$0");
                String str2 = showcase.selectedProductId;
                // With no selected product the click is ignored.
                if (str2 != null) {
                    CartItem2 cartItem2 = showcase.cartItem;
                    CropInfo cropInfo = null;
                    // Crop info is kept only when the selected product is the cart item's current
                    // product, and then it must be present. Choosing a different product sends
                    // null crop info; for example, selected "p2" against a cart item on "p1"
                    // passes null.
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
                    CartListener cartListener = showcase.productChangeListener;
                    // With no callback nothing is sent. With one, every cart item field read below
                    // is required, and the first missing one throws IllegalArgumentException.
                    if (cartListener != null) {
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
                                        Number number2 = cartItem26 == null ? null : cartItem26.imageWidth;
                                        if (number2 != null) {
                                            int intValue = number2.intValue();
                                            CartItem2 cartItem27 = showcase.cartItem;
                                            if (cartItem27 != null) {
                                                number = cartItem27.imageHeight;
                                            }
                                            if (number != null) {
                                                // Quantity is the showcase counter as changed by
                                                // ShowcaseNextListener and ShowcasePrevListener.
                                                cartListener.onItemUpdated(str3, str4, str5, i3, str6, intValue, number.intValue(), cropInfo);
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
                    return;
                }
                return;
            case 1:
                CartFragment fragment = (CartFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SharedCartViewModel sharedCartViewModel = fragment.sharedCartViewModel;
                if (sharedCartViewModel != null) {
                    // Only an exact TRUE blocks checkout. A false or null value goes on to open
                    // CheckoutActivity.
                    if (Intrinsics.areEqual(sharedCartViewModel.cartManager.isCartLimitExceeded().getValue(), Boolean.TRUE)) {
                        Logger2.INSTANCE.logInfo("cart limit exceeded");
                        CartBinding binding = fragment.getBinding();
                        if (binding != null) {
                            MaterialTextView limitText = binding.cartLimitMessage;
                            if (limitText != null) {
                                limitText.setVisibility(0);
                                TextViewAnimator textViewAnimator = fragment.textViewAnimator;
                                if (textViewAnimator != null) {
                                    // Any running bounce is cancelled first so two animations
                                    // never overlap on the same text. The text is then set to the
                                    // error color, and the new animation is given the primary
                                    // color.
                                    Job previousJob = textViewAnimator.job;
                                    if (previousJob != null) {
                                        previousJob.cancel(null);
                                    }
                                    Context context = limitText.getContext();
                                    Object lock = ContextCompat.class;
                                    limitText.setTextColor(ContextCompat.getColor(context, R.color.error));
                                    // The new job is stored on the animator so the next over-limit
                                    // click can cancel it.
                                    textViewAnimator.job = BuildersKt.launch(textViewAnimator.scope, textViewAnimator.ioDispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> new TextViewBounceAnimation(textViewAnimator, limitText, R.color.primary).invoke(continuation));
                                }
                            }
                        }
                        // The price update is launched on the IO scope even when the limit text
                        // could not be shown, and checkout is not opened on this path.
                        FragmentExtensionsKt.launchOnIO(fragment, (scope, continuation) -> new CartPriceUpdateJob(fragment).execute(continuation));
                        return;
                    }
                    fragment.getNavigationManager();
                    Activity activity = fragment.requireActivity();
                    // Opens CheckoutActivity from the host activity, with a launch flag added to
                    // the intent.
                    Intent intent = new Intent(activity, CheckoutActivity.class);
                    intent.addFlags(268435456);
                    activity.startActivity(intent);
                    return;
                }
                // Reached only while sharedCartViewModel is null, and throws the
                // uninitialised-property exception.
                Intrinsics.throwUninitializedPropertyAccessException("sharedCartViewModel");
                throw null;
            case 2:
                CatalogFragment fragment3 = (CatalogFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                int i4 = CatalogFragment.INIT_MARKER;
                FragmentManager navigationHost = fragment3.getChildFragmentManager();
                // The child fragment manager is set as navigation host before SetUiCoroutine is
                // launched.
                fragment3.getNavigationManager().setNavigationHost(navigationHost);
                FragmentExtensionsKt.launchOnUi(fragment3, (scope, continuation) -> new SetUiCoroutine(fragment3).invoke(continuation));
                return;
            case 3:
                CatalogGalleryDialogFragment fragment4 = (CatalogGalleryDialogFragment) this.target;
                int i5 = CatalogGalleryDialogFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                DismissGalleryAction dismissGalleryAction = new DismissGalleryAction(fragment4);
                SharedCartViewModel sharedCartViewModel2 = fragment4.sharedCartViewModel;
                if (sharedCartViewModel2 != null) {
                    String str7 = fragment4.productId;
                    if (str7 != null) {
                        // The add-to-cart lambda is built with the dismiss action, so the gallery
                        // dismissal travels with it into the completion handler.
                        AddItemsToCartLambda addItemsToCartLambda = new AddItemsToCartLambda(fragment4, sharedCartViewModel2, dismissGalleryAction);
                        Result<List<PreselectedItemDomainModel>> d2 = sharedCartViewModel2.cartManager.getPreselectedCatalogState().getValue();
                        int size;
                        List<PreselectedItemDomainModel> list;
                        // Counts the preselected items before the push starts. No result or no
                        // data counts as 0; a list of 3 gives 3.
                        if (d2 != null && (list = d2.getData()) != null) {
                            size = list.size();
                        } else {
                            size = 0;
                        }
                        // The push runs in the view model's scope on its IO dispatcher rather than
                        // the fragment's scope, so it is bound to the view model's lifetime.
                        kotlinx.coroutines.Job job = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(sharedCartViewModel2), sharedCartViewModel2.ioDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> app.cart5.PushPreselectedCatalogItemsCoroutineKt.pushPreselectedCatalogItemsCoroutine(sharedCartViewModel2, str7, continuation));
                        PushPreselectedErrorHandler pushPreselectedErrorHandler = new PushPreselectedErrorHandler(sharedCartViewModel2, addItemsToCartLambda, size);
                        // The handler gets the pre-push count and runs once the job completes,
                        // whether it finishes, fails or is cancelled.
                        job.invokeOnCompletion(pushPreselectedErrorHandler);
                        return;
                    }
                    // Reached only while productId is null, and throws the uninitialised-property
                    // exception.
                    Intrinsics.throwUninitializedPropertyAccessException("productId");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedCartViewModel");
                throw null;
            default:
                OrderDetailsItemViewHolder fragment5 = (OrderDetailsItemViewHolder) this.target;
                int i6 = OrderDetailsItemViewHolder.CLASS_INIT;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                // Order-details row: forwards the click to the row's listener.
                fragment5.listener.onProceed();
                return;
        }
    }
}
