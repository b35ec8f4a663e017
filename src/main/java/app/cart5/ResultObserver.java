/*
 * Routes LiveData emissions to one of five fragment screens, chosen by the integer kind passed
 * with the fragment at construction. Kind 0 shows or hides the cart-limit banner from a Boolean, 1
 * fills a catalog gallery image list, 2 applies coupon results to the order screen, 3 loads a
 * survey page into a WebView, and any other value renders order history. Every kind except 0
 * expects an app.image.Result and branches on its Success, Progress and Failure subclasses to
 * drive a StateLayout or view visibility. The target is cast on every call, so the kind must match
 * the fragment's type or onChanged throws ClassCastException.
 */
package app.cart5;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.quarera.photoprint.domain.model.CouponDomainModel;
import com.quarera.photoprint.domain.model.CouponInfoDomainModel;
import com.quarera.photoprint.domain.model.OrderPriceDomainModel;
import com.quarera.photoprint.ui.checkout.survey.SurveyFragment;
import com.quarera.photoprint.walmart.R;
import com.quarera.uikit.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.cart3.Currency;
import databinding.CartBinding;
import app.databinding.OrderBinding;
import dialog.CouponErrorDialog;
import domain.model.OrderHistory;
import domain.model.OrderHistoryItem;
import domain.model.OrderHistoryPrice;
import domain.model.Survey;
import domain.model.SurveyList;
import network.ApiError;
import app.catalog.gallery.CatalogGalleryDialogFragment;
import app.catalog.gallery.TrackItemCountCoroutineKt;
import app.image.FragmentExtensionsKt;
import app.image.Result;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import navigation.Navigator;
import app.checkout.order.OrderFragment;
import app.checkout.order.ShowApplyCouponAction;
import app.checkout.order.ShowCouponProgressAction;
import app.orderhistory.CheckoutFragment;
import app.orderhistory.HasItemsCheck;
import app.orderhistory.OrderHistorySummariesSuspend;
import app.orderhistory.ReverseSortComparator;
import orders.OrderUiModel;
import tracking.TrackingService;
import app.util.MiscUtils;

public final class ResultObserver implements Observer {
    /**
     * Selects the branch in onChanged. Values 0 to 3 pick specific screens, and anything else,
     * negatives included, falls to the order-history branch.
     */
    public final int kind;
    /**
     * Held as Object and cast in each branch to the fragment type that the kind requires.
     */
    public final Object target;

    /**
     * Nothing here ties i to the fragment's type, so a mismatch only shows up at the first
     * onChanged.
     */
    public ResultObserver(Fragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        // Stays null unless a Success branch handled non-null data. The later null checks use it
        // to fall back to the empty presentation.
        Unit unit = null;
        if (i == 0) {
            CartFragment cartFragment = (CartFragment) this.target;
            Boolean bool = (Boolean) obj;
            int i2 = CartFragment.DEFAULT_INT_ZERO;
            Intrinsics.checkNotNullParameter(cartFragment, "this$0");
            // A null view binding makes this emission a no-op, so nothing is shown or thrown.
            CartBinding binding = cartFragment.getBinding();
            if (binding != null) {
                View linearLayout = binding.cartLimitLinearLayout;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "cartLimitLinearLayout");
                Intrinsics.checkNotNullExpressionValue(bool, "limitExceeded");
                // 0 is View.VISIBLE and 8 is View.GONE, so the limit row is visible only while
                // limitExceeded is true.
                linearLayout.setVisibility(bool.booleanValue() ? 0 : 8);
                SharedCartViewModel sharedCartViewModel = cartFragment.sharedCartViewModel;
                if (sharedCartViewModel != null) {
                    // The currency comes from the second element of the cart total pair. A null
                    // pair leaves the symbol argument null.
                    kotlin.Pair currencyPair = sharedCartViewModel.cartManager.getTotalState().getValue();
                    Currency currency = currencyPair == null ? null : (Currency) currencyPair.getSecond();
                    SharedCartViewModel sharedCartViewModel2 = cartFragment.sharedCartViewModel;
                    if (sharedCartViewModel2 != null) {
                        Double d2 = (Double) sharedCartViewModel2.cartManager.getProductsSource().valueLiveData.getValue();
                        // A missing limit value becomes 0.0 instead of failing, so the warning
                        // then reads a zero amount.
                        if (d2 == null) {
                            d2 = Double.valueOf(0.0d);
                        }
                        double doubleValue = d2.doubleValue();
                        TextView textView = binding.cartLimitTextView;
                        Object[] objArr = new Object[2];
                        objArr[0] = currency == null ? null : currency.symbol;
                        Object[] objArr2 = new Object[1];
                        objArr2[0] = Double.valueOf(doubleValue);
                        // Rounds to a whole number with US digits. For example, 49.6 gives "50"
                        // and 25.0 gives "25".
                        String format = String.format(Locale.US, "%.0f", Arrays.copyOf(objArr2, objArr2.length));
                        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                        objArr[1] = format;
                        // The warning string receives the currency symbol and the rounded limit as
                        // its two arguments.
                        textView.setText(cartFragment.getString(R.string.cart_limit_warning, objArr));
                        return;
                    }
                    // Thrown when sharedCartViewModel was never assigned. Both view-model reads
                    // above depend on it.
                    Intrinsics.throwUninitializedPropertyAccessException("sharedCartViewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedCartViewModel");
                throw null;
            }
        } else if (i == 1) {
            CatalogGalleryDialogFragment catalogGalleryDialogFragment = (CatalogGalleryDialogFragment) this.target;
            Result result = (Result) obj;
            int i3 = CatalogGalleryDialogFragment.INITIAL_STATE;
            Intrinsics.checkNotNullParameter(catalogGalleryDialogFragment, "this$0");
            // Only Success carries data. Progress and Failure are handled in the branches below.
            if (result instanceof Result.Success) {
                List list = (List) result.getData();
                if (list != null) {
                    catalogGalleryDialogFragment.imagesAdapter.setItems(list);
                    // Starts a UI-scoped coroutine that tracks the item count for the same list
                    // just handed to the adapter.
                    FragmentExtensionsKt.launchOnUiFragment(catalogGalleryDialogFragment, (scope, continuation) -> app.catalog.gallery.TrackItemCountCoroutineKt.trackItemCount(catalogGalleryDialogFragment, list, continuation));
                    // A non-empty list restores the original content. An empty list uses
                    // showEmptyOrLoading with no callback.
                    if (!list.isEmpty()) {
                        catalogGalleryDialogFragment.getRequiredBinding().imagesStateLayout.showOriginalContent();
                    } else {
                        StateLayout stateLayout = catalogGalleryDialogFragment.getRequiredBinding().imagesStateLayout;
                        Intrinsics.checkNotNullExpressionValue(stateLayout, "requiredBinding.imagesStateLayout");
                        int i7 = StateLayout.DEFAULT_STATE;
                        stateLayout.showEmptyOrLoading(null);
                    }
                    unit = Unit.INSTANCE;
                }
                // A Success with null data arrives here and gets the same presentation as an empty
                // list.
                if (unit == null) {
                    StateLayout stateLayout2 = catalogGalleryDialogFragment.getRequiredBinding().imagesStateLayout;
                    Intrinsics.checkNotNullExpressionValue(stateLayout2, "requiredBinding.imagesStateLayout");
                    int i7 = StateLayout.DEFAULT_STATE;
                    stateLayout2.showEmptyOrLoading(null);
                }
            } else if (result instanceof Result.Progress) {
                StateLayout stateLayout3 = catalogGalleryDialogFragment.getRequiredBinding().imagesStateLayout;
                Intrinsics.checkNotNullExpressionValue(stateLayout3, "requiredBinding.imagesStateLayout");
                int i7 = StateLayout.DEFAULT_STATE;
                // Progress calls showContent(null) on the gallery layout.
                stateLayout3.showContent(null);
            } else if (result instanceof Result.Failure) {
                Result.Failure failure = (Result.Failure) result;
                Throwable th = failure.throwable;
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.e(th);
                // A SecurityException is shown as missing permissions. Every other failure is
                // logged and shows the same state as an empty list.
                if (failure.throwable instanceof SecurityException) {
                    catalogGalleryDialogFragment.getRequiredBinding().imagesStateLayout.showPermissionsNeeded();
                } else {
                    StateLayout stateLayout4 = catalogGalleryDialogFragment.getRequiredBinding().imagesStateLayout;
                    Intrinsics.checkNotNullExpressionValue(stateLayout4, "requiredBinding.imagesStateLayout");
                    int i7 = StateLayout.DEFAULT_STATE;
                    stateLayout4.showEmptyOrLoading(null);
                }
            }
        } else if (i == 2) {
            OrderFragment orderFragment = (OrderFragment) this.target;
            Result result2 = (Result) obj;
            int i4 = OrderFragment.defaultCount;
            Intrinsics.checkNotNullParameter(orderFragment, "this$0");
            if (result2 instanceof Result.Success) {
                OrderBinding requireBinding = orderFragment.requireBinding();
                // A non-null coupon counts as applied. The apply button is shown, the coupon
                // spinner hidden, and the applied container, green check icon and success-coloured
                // status text displayed.
                if (((CouponDomainModel) result2.getData()) != null) {
                    View view = requireBinding.orderApplyCouponButton;
                    Intrinsics.checkNotNullExpressionValue(view, "orderApplyCouponButton");
                    view.setVisibility(0);
                    View view2 = requireBinding.orderCouponProgressView;
                    Intrinsics.checkNotNullExpressionValue(view2, "orderCouponProgressView");
                    view2.setVisibility(8);
                    View view3 = requireBinding.orderCouponAppliedContainer;
                    Intrinsics.checkNotNullExpressionValue(view3, "orderCouponAppliedContainer");
                    view3.setVisibility(0);
                    ImageView imageView = requireBinding.orderCouponStatusIconImageView;
                    Intrinsics.checkNotNullExpressionValue(imageView, "");
                    MiscUtils.setImageResource(imageView, R.drawable.ic_checkmark_circle_green_24dp);
                    // Removes any tint so the checkmark keeps its drawable colours.
                    imageView.clearColorFilter();
                    TextView textView2 = requireBinding.orderCouponStatusTextView;
                    textView2.setText(textView2.getResources().getString(R.string.coupon_applied));
                    Context context = requireBinding.orderCouponStatusTextView.getContext();
                    Object colorLock = androidx.core.content.ContextCompat.class;
                    textView2.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.success));
                    textView2.clearFocus();
                    MaterialTextView materialTextView = requireBinding.orderCouponDiscountTextView;
                    Intrinsics.checkNotNullExpressionValue(materialTextView, "");
                    materialTextView.setVisibility(0);
                    CouponDomainModel couponDomainModel = (CouponDomainModel) result2.getData();
                    OrderPriceDomainModel orderPrice = couponDomainModel == null ? null : couponDomainModel.getOrderPrice();
                    String currency = orderPrice == null ? null : orderPrice.getCurrency();
                    // Only USD is handled. Any other currency throws IllegalStateException,
                    // including null, which occurs when the coupon has no order price.
                    if (Intrinsics.areEqual(currency, "USD")) {
                        // A null discounted total is shown as an empty string rather than the text
                        // "null".
                        String formatDiscountedTotal = orderFragment.formatDiscountedTotal();
                        if (formatDiscountedTotal == null) {
                            formatDiscountedTotal = "";
                        }
                        CouponDomainModel couponDomainModel2 = (CouponDomainModel) result2.getData();
                        String str = null;
                        CouponInfoDomainModel coupon = couponDomainModel2 == null ? null : couponDomainModel2.getCoupon();
                        if (coupon != null) {
                            str = coupon.getDescription();
                        }
                        // The discount text receives a literal "$", the discounted total and the
                        // coupon description, which may be null.
                        materialTextView.setText(orderFragment.getString(R.string.coupon_discount, "$", formatDiscountedTotal, str));
                        TextView textView3 = requireBinding.orderItemsPriceTextView;
                        CouponDomainModel couponDomainModel3 = (CouponDomainModel) result2.getData();
                        OrderPriceDomainModel orderPrice2 = couponDomainModel3 == null ? null : couponDomainModel3.getOrderPrice();
                        // The items price line is rewritten only when an order price exists. It
                        // then needs the fragment's symbol to be initialised, or it throws.
                        if (orderPrice2 != null) {
                            String itemsPrice = orderFragment.formatPrice(true, false);
                            Object[] objArr3 = new Object[2];
                            String str2 = orderFragment.symbol;
                            if (str2 != null) {
                                objArr3[0] = str2;
                                objArr3[1] = itemsPrice;
                                textView3.setText(orderFragment.getString(R.string.items_currency_and_price, objArr3));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("symbol");
                                throw null;
                            }
                        }
                        // The unit price view is refreshed after the items price, so both reflect
                        // the applied coupon.
                        orderFragment.updateUnitPriceView();
                        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                        CouponDomainModel couponDomainModel4 = (CouponDomainModel) result2.getData();
                        // Logs the coupon model's toString at debug level for diagnosing discount
                        // values.
                        String discount = couponDomainModel4 == null ? null : couponDomainModel4.toString();
                        logger.d("discount: " + discount);
                        unit = Unit.INSTANCE;
                    } else {
                        throw new IllegalStateException("currency is not handled: " + currency);
                    }
                }
                // A Success with null data hides the discount text, status text and status icon.
                // The apply button and progress view keep their current visibility.
                if (unit == null) {
                    View discountView = requireBinding.orderCouponDiscountTextView;
                    Intrinsics.checkNotNullExpressionValue(discountView, "orderCouponDiscountTextView");
                    discountView.setVisibility(8);
                    View statusView = requireBinding.orderCouponStatusTextView;
                    Intrinsics.checkNotNullExpressionValue(statusView, "orderCouponStatusTextView");
                    statusView.setVisibility(8);
                    View statusIconView = requireBinding.orderCouponStatusIconImageView;
                    Intrinsics.checkNotNullExpressionValue(statusIconView, "orderCouponStatusIconImageView");
                    statusIconView.setVisibility(8);
                }
            } else if (result2 instanceof Result.Failure) {
                timber.log.Timber.e("Coupon error : failure");
                // The coupon area returns to the apply state before any error is shown, so the
                // user can retry.
                orderFragment.setCouponState(ShowApplyCouponAction.INSTANCE);
                // Compared with equals against a Failure built from ApiError.Network.INSTANCE and
                // null. A match shows a Snackbar with length 0 (LENGTH_LONG) and returns; any
                // other failure opens CouponErrorDialog through the navigator.
                if (result2.equals(new Result.Failure<>(ApiError.Network.INSTANCE, null))) {
                    String message = orderFragment.getString(R.string.coupon_network_error);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.coupon_network_error)");
                    Snackbar.make(orderFragment.requireBinding().orderRootLayout, message, 0).show();
                    return;
                }
                orderFragment.getNavigator().showDialog(orderFragment.requireActivity(), new CouponErrorDialog());
            } else if (result2 instanceof Result.Progress) {
                // Progress switches the coupon area to its progress state.
                orderFragment.setCouponState(ShowCouponProgressAction.INSTANCE);
            }
        } else if (i == 3) {
            SurveyFragment surveyFragment = (SurveyFragment) this.target;
            Result result3 = (Result) obj;
            int i5 = SurveyFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(surveyFragment, "this$0");
            if (result3 instanceof Result.Success) {
                SurveyList surveyList = (SurveyList) result3.getData();
                // Needs both the survey list and its surveys field to be non-null, otherwise
                // nothing is loaded.
                if (!(surveyList == null || surveyList.getSurveys() == null)) {
                    List<Survey> list2 = surveyList.getSurveys();
                    // Only the first survey is displayed. An empty list yields null and leaves the
                    // WebView untouched.
                    Survey survey = (Survey) CollectionsKt.getOrNull(list2, 0);
                    if (survey != null) {
                        String html = survey.getHtml();
                        WebView webView = surveyFragment.bindingDelegate.getBinding().surveyWebView;
                        // JavaScript is enabled so the loaded page can reach the interface
                        // registered below.
                        webView.getSettings().setJavaScriptEnabled(true);
                        FragmentActivity activity = surveyFragment.requireActivity();
                        Navigator navigator = surveyFragment.getNavigator();
                        String str3 = surveyFragment.orderId;
                        // orderId must be set before a survey arrives, or this throws.
                        if (str3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderId");
                            throw null;
                        }
                        TrackingService trackingService = surveyFragment.getTrackingService();
                        LifecycleCoroutineScope lifecycleScope = MiscUtils.getLifecycleScope(surveyFragment);
                        kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                        // The interface is exposed to page scripts as "Android". It is built from
                        // the activity, navigator, tracking service, order id, the fragment's
                        // lifecycle scope and the main dispatcher.
                        webView.addJavascriptInterface(new SurveyFragment.SurveyJavascriptInterface(activity, navigator, trackingService, str3, lifecycleScope, coroutineDispatcher), "Android");
                        webView.setWebChromeClient(new SurveyFragment.SurveyChromeClient());
                        byte[] bytes = html.getBytes(Charsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                        // The HTML is UTF-8 encoded, then Base64 encoded with flag 1
                        // (Base64.NO_PADDING). loadData is told the data is base64, so the markup
                        // needs no percent-encoding.
                        webView.loadData(Base64.encodeToString(bytes, 1), "text/html", "base64");
                    }
                }
            } else if (result3 instanceof Result.Failure) {
                // A Failure is only logged with its message and shows nothing. Progress is
                // ignored.
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                StringBuilder sb = new StringBuilder();
                sb.append("surveys: ");
                sb.append(((Result.Failure) result3).throwable.getMessage());
                logger.e(sb.toString());
            } else if (result3 instanceof Result.Progress) {
            }
        } else {
            CheckoutFragment checkoutFragment = (CheckoutFragment) this.target;
            Result result4 = (Result) obj;
            int i6 = CheckoutFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
            if (result4 instanceof Result.Success) {
                // The refresh indicator is hidden on Success and Failure but left running during
                // Progress.
                checkoutFragment.hideRefreshIndicator();
                OrderHistory orderHistory = (OrderHistory) result4.getData();
                StateLayout stateLayout5 = null;
                if (orderHistory != null) {
                    List<OrderHistoryItem> list3 = orderHistory.orders;
                    // The initial capacity is the order count, for example 10 for ten orders,
                    // since the list is mapped one to one.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                    for (OrderHistoryItem orderHistoryItem : list3) {
                        OrderHistoryPrice orderHistoryPrice = orderHistoryItem.price;
                        // Each order's price total is cast to float. The last constructor argument
                        // comes from a feature check that is evaluated once per order.
                        arrayList.add(new OrderUiModel(orderHistoryItem.getId(), orderHistoryItem.creationDate, orderHistoryItem.status, orderHistoryItem.quantity, (float) orderHistoryPrice.total, orderHistoryPrice.currency, orderHistoryItem.images, checkoutFragment.getApp().features().isTypeEnabled(3)));
                    }
                    // Summaries are handled in a separate UI coroutine that receives the raw order
                    // history, not the mapped list.
                    FragmentExtensionsKt.launchOnUi(checkoutFragment, new OrderHistorySummariesSuspend(checkoutFragment, orderHistory, null));
                    // The adapter gets a new list sorted with ReverseSortComparator, and arrayList
                    // itself keeps the original order.
                    checkoutFragment.getOrdersAdapter().setItems(CollectionsKt.sortedWith(arrayList, new ReverseSortComparator<>()));
                    stateLayout5 = checkoutFragment.getRequiredBinding().orderHistoryStateLayout;
                    if (!arrayList.isEmpty()) {
                        stateLayout5.showOriginalContent();
                    } else {
                        // An empty history passes a HasItemsCheck bound to this fragment, unlike
                        // the null-data case below, which passes null.
                        stateLayout5.showEmptyOrLoading(new HasItemsCheck(checkoutFragment));
                    }
                }
                // stateLayout5 doubles as a marker and is still null only when the Success carried
                // no order history.
                if (stateLayout5 == null) {
                    StateLayout stateLayout7 = checkoutFragment.getRequiredBinding().orderHistoryStateLayout;
                    Intrinsics.checkNotNullExpressionValue(stateLayout7, "requiredBinding.orderHistoryStateLayout");
                    int i7 = StateLayout.DEFAULT_STATE;
                    stateLayout7.showEmptyOrLoading(null);
                }
            } else if (result4 instanceof Result.Progress) {
                StateLayout stateLayout8 = checkoutFragment.getRequiredBinding().orderHistoryStateLayout;
                Intrinsics.checkNotNullExpressionValue(stateLayout8, "requiredBinding.orderHistoryStateLayout");
                int i7 = StateLayout.DEFAULT_STATE;
                // Progress calls showContent(null) on the order-history layout.
                stateLayout8.showContent(null);
            } else if (result4 instanceof Result.Failure) {
                checkoutFragment.hideRefreshIndicator();
                timber.log.Timber.e(((Result.Failure) result4).throwable);
                // A Failure is logged and shows the layout's error view.
                checkoutFragment.getRequiredBinding().orderHistoryStateLayout.showError();
            }
        }
    }
}
