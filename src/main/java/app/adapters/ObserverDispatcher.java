/*
 * Routes callbacks from several unrelated interfaces through one object: each instance holds a
 * target and an integer kind, and each interface method casts the target to the type its branch
 * expects. onChanged handles observer updates for a cart badge, a crop notice, catalog product
 * preselection, pickup-store loading, gallery products, order details and onboarding completion.
 * The cursor callback walks result rows, the future callback stores a loaded value, a() builds log
 * text, and e() forwards to the target. The same kind number means different things in onChanged
 * and a(), so an instance only works with the methods whose casts match the target it was built
 * with.
 */
package app.adapters;

import android.database.Cursor;
import android.media.MediaCodecInfo;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import app.cart5.CartFragment;

import app.catalog.CatalogDetailsViewModel;

import com.google.android.material.textview.MaterialTextView;
import com.quarera.photoprint.domain.model.ProductsDomainModel;
import com.quarera.photoprint.ui.MainActivity;
import com.quarera.uikit.statelayout.StateLayout;
import com.smartlook.sdk.smartlook.SetupOptions;
import com.smartlook.sdk.smartlook.SmartlookBase;
import com.smartlook.sdk.smartlook.SmartlookBridgeBase;
import com.smartlook.sdk.smartlook.core.session.model.UserProperties;
import com.smartlook.sdk.smartlook.core.video.sensitivity.model.RecordingMask;

import databinding.MainBinding;
import app.databinding.OrderBinding;
import app.databinding.FragmentOrderDetailsBinding;

import domain.model.CatalogItem;
import domain.model.CatalogDomainModel;
import domain.model.OrderDetailsAssetDomainModel;
import domain.model.OrderDetailsDomainModel;
import domain.model.OrderDetailsItemDomainModel;
import domain.model.OrderDetailsPrice;
import domain.model.OrderDetailsStore;

import g7.q_2;

import ui.gallery.SharedGalleryViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.checkout.order.HideStoreProgressAction;
import app.checkout.order.OrderFragment;
import app.checkout.order.PickupStoreSaver;
import app.checkout.order.ShowStoreProgressAction;

import orderdetails.OrderDetailsBindingAction;
import orderdetails.OrderDetailsFragment;
import orderdetails.OrderDetailsState;

import orderitems.OrderDetailItemUiModel;
import ordermodel.OrderStoreUi;
import ordermodel.OrderUi;

import app.products.ProductUtils;

import app.image.Result;

import welcome.WelcomeFragment;
import welcome.ui.WelcomeNavigator;

/**
 * Shared callback for several observers, cursor functions, deferred handlers and log messages;
 * {@link #kind} selects which body runs for {@link #target}.
 */
public final class ObserverDispatcher
        implements d2.d_2.a_2,
        h7.a_2.a_3,
        q_2.b_2,
        pb.a_2.a_3,
        Observer {

    /**
     * Selects the branch in onChanged and a(); in onChanged 0 to 5 pick a case and every other
     * value falls to the welcome branch, while a() has cases 0, 1 and 5 to 8 and sends the rest to
     * its default.
     */
    public final int kind;
    /**
     * Receiver for whichever branch runs; it is cast without a type check, so a target that does
     * not match the branch chosen by kind throws ClassCastException.
     */
    public final Object target;

    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {

        // Each case casts both target and value to the types it needs and returns right away, so
        // one emission runs exactly one body.
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                Integer size = (Integer) value;
                int code = MainActivity.DEFAULT_CODE;

                timber.log.Timber.d("cart item size: " + size);
                // The value must be a non-null Integer, since intValue() unboxes it.
                int intValue = size.intValue();
                MainBinding mainBinding = activity.binding;

                if (mainBinding != null) {
                    MaterialTextView text = mainBinding.cartBadge;
                    if (text != null) {
                        // An empty cart hides the badge: 0 is View.VISIBLE and 8 is View.GONE.
                        boolean visible = intValue != 0;
                        text.setVisibility(visible ? 0 : 8);

                        String s;
                        // Counts below 100 show as they are and larger ones are capped, e.g. 42
                        // shows "42" while 150 shows "99+"; a negative count stays visible and is
                        // printed as a number.
                        if (intValue < 100) {
                            s = String.valueOf(intValue);
                        } else {
                            s = "99+";
                        }
                        text.setText(s);
                    }
                }
                return;
            }

            case 1: {
                CartFragment cartFragment = (CartFragment) target;
                Boolean visible = (Boolean) value;
                int defaultInt = CartFragment.DEFAULT_INT_ZERO;

                // requireBinding() is used, so this observer must only fire while the fragment's
                // view binding exists; true shows the crop notice and false removes it from
                // layout.
                View cropView = cartFragment.requireBinding().cropAwarenessLayout;
                boolean isVisible = visible.booleanValue();
                cropView.setVisibility(isVisible ? 0 : 8);
                return;
            }

            case 2: {
                CatalogDetailsViewModel viewModel = (CatalogDetailsViewModel) target;
                Result resource = (Result) value;

                if (resource != null) {
                    kotlin.Pair data = (kotlin.Pair) resource.getData();
                    if (data != null) {
                        CatalogDomainModel catalogList = (CatalogDomainModel) data.getFirst();
                        ProductsDomainModel products = (ProductsDomainModel) data.getSecond();
                        String catalogId = viewModel.getCatalogId();

                        // Looks up the catalog entry matching the view model's catalog id and
                        // takes its first product id; a missing item, null list or empty list
                        // leaves productItemId null.
                        CatalogItem item = ProductUtils.findItem(catalogList, catalogId);
                        List<String> productIds = item != null ? item.productIds : null;
                        String productItemId = productIds != null ? kotlin.collections.CollectionsKt.firstOrNull(productIds) : null;

                        // Only preselect when nothing has been chosen yet
                        if (productItemId != null && viewModel.selectedProductItemId == null) {
                            // For example, productIds ["a", "b"] with nothing selected yields "a";
                            // a later emission whose first id is "c" keeps "a".
                            viewModel.selectedProductItemId = productItemId;
                        }
                    }
                }
                return;
            }

            case 3: {
                OrderFragment orderFragment = (OrderFragment) target;
                Result result = (Result) value;
                int defaultCount = OrderFragment.defaultCount;

                // Progress shows the store loading indicator, Failure hides it, and Success hands
                // the result to PickupStoreSaver; a null value or any other Result subtype does
                // nothing.
                if (result instanceof Result.Progress) {
                    orderFragment.withBinding(ShowStoreProgressAction.INSTANCE);
                } else if (result instanceof Result.Failure) {
                    HideStoreProgressAction failureAction = new HideStoreProgressAction(orderFragment);
                    OrderBinding failureBinding = orderFragment.withBinding(failureAction);
                } else if (result instanceof Result.Success) {
                    PickupStoreSaver successAction = new PickupStoreSaver(result, orderFragment);
                    OrderBinding successBinding = orderFragment.withBinding(successAction);
                }
                return;
            }

            case 4: {
                SharedGalleryViewModel galleryViewModel = (SharedGalleryViewModel) target;
                Result galleryResult = (Result) value;

                // All handling of the gallery product result lives in applyProducts; this case
                // only forwards it.
                galleryViewModel.applyProducts(galleryResult);
                return;
            }

            case 5: {
                OrderDetailsFragment detailsFragment = (OrderDetailsFragment) target;
                Result detailsResult = (Result) value;
                int defaultCountDetails = OrderDetailsFragment.DEFAULT_COUNT;

                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                // Logged for every emission before its type is checked.
                logger.d("order detail resource : " + detailsResult);

                if (detailsResult instanceof Result.Success) {
                    OrderDetailsDomainModel orderDetails = (OrderDetailsDomainModel) detailsResult.getData();
                    // Stays null unless the success payload was non-null, and that null is what
                    // sends the fragment to the empty state below.
                    kotlin.Unit unitResult = null;

                    if (orderDetails != null) {
                        detailsFragment.orderStatus = orderDetails.status;
                        String orderId = orderDetails.id;
                        long dateCreation = orderDetails.dateCreation;

                        // Totals over all items: number of prints and summed line prices
                        int totalItems = 0;
                        for (OrderDetailsItemDomainModel item : orderDetails.items) {
                            totalItems += item.quantity;
                        }

                        double totalPrice = 0.0;
                        Iterator iterator = orderDetails.items.iterator();
                        while (iterator.hasNext()) {
                            OrderDetailsItemDomainModel item = (OrderDetailsItemDomainModel) iterator.next();
                            // Example: quantities 2 and 3 at unit prices 0.5 and 1.0 give
                            // totalItems 5 and totalPrice 2*0.5 + 3*1.0 = 4.0; an empty item list
                            // gives 0 and 0.0.
                            totalPrice += item.quantity * item.unitPrice;
                        }

                        OrderDetailsPrice priceObj = orderDetails.price;
                        // Currency comes from the order-level price and is null when that price is
                        // missing; each item below reuses this same order-level currency.
                        String currency = priceObj != null ? priceObj.currency : null;
                        Long estimatedPickupTime = orderDetails.estimatedPickupTime;

                        OrderDetailsStore store = orderDetails.store;
                        // The store, its address and its coordinates are read without null checks,
                        // so a success payload must carry all three.
                        OrderStoreUi storeUi = new OrderStoreUi(
                                store.getId(),
                                store.address.countryCode,
                                store.address.stateCode,
                                store.address.zipCode,
                                store.address.city,
                                store.address.streetAddress,
                                store.coordinates.latitude,
                                store.coordinates.longitude,
                                store.status,
                                store.brand,
                                store.name
                        );

                        // Presizes the list to the item count (10 when the source is not a
                        // Collection), then maps each item in order to its cropped asset URLs,
                        // product name, quantity, currency and unit price.
                        List itemList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(orderDetails.items, 10));
                        Iterator itemIterator = orderDetails.items.iterator();

                        while (itemIterator.hasNext()) {
                            OrderDetailsItemDomainModel item = (OrderDetailsItemDomainModel) itemIterator.next();
                            List assets = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(item.assets, 10));

                            Iterator assetIterator = item.assets.iterator();
                            while (assetIterator.hasNext()) {
                                OrderDetailsAssetDomainModel asset = (OrderDetailsAssetDomainModel) assetIterator.next();
                                assets.add(asset.croppedUrl);
                            }

                            String productName = item.product.getLabels().getName();
                            double unitPrice = item.unitPrice;
                            int quantity = item.quantity;
                            OrderDetailsPrice priceObj2 = orderDetails.price;
                            String currency2 = priceObj2 != null ? priceObj2.currency : null;

                            itemList.add(new OrderDetailItemUiModel(
                                    assets,
                                    productName,
                                    quantity,
                                    currency2,
                                    unitPrice
                            ));
                        }

                        OrderUi orderUi = new OrderUi(
                                orderId,
                                dateCreation,
                                orderDetails.status,
                                totalItems,
                                totalPrice,
                                currency,
                                estimatedPickupTime,
                                storeUi,
                                itemList
                        );

                        // The fragment gets the item list first, then OrderDetailsBindingAction
                        // applies the whole OrderUi through the fragment's binding.
                        detailsFragment.setOrderItems(orderUi.getItems());

                        OrderDetailsBindingAction action = new OrderDetailsBindingAction(orderUi, detailsFragment);
                        FragmentOrderDetailsBinding actionResult = detailsFragment.requireBinding(action);
                        unitResult = kotlin.Unit.INSTANCE;
                    }

                    // Reached only when Success carried null data: the state layout shows its
                    // empty or loading view and an error is logged.
                    if (unitResult == null) {
                        StateLayout stateLayout = detailsFragment.requireBinding().orderDetailsStateLayout;

                        int flags = StateLayout.DEFAULT_FLAG;
                        stateLayout.showEmptyOrLoading(null);
                        timber.log.Timber.e("order detail: empty data received");
                    }

                } else if (detailsResult instanceof Result.Progress) {
                    StateLayout layout = detailsFragment.requireBinding().orderDetailsStateLayout;
                    // The state field is set directly and each child view is toggled by hand;
                    // child views the layout lacks are null and skipped.
                    layout.state = com.quarera.uikit.statelayout.UIState.LOADING;

                    // Only the loading view stays visible
                    View contentView = layout.contentView;
                    if (contentView != null) {
                        contentView.setVisibility(8);
                    }
                    View loadingView = layout.loadingView;
                    if (loadingView != null) {
                        loadingView.setVisibility(0);
                    }
                    View emptyView = layout.emptyView;
                    if (emptyView != null) {
                        emptyView.setVisibility(8);
                    }
                    View errorView = layout.errorView;
                    if (errorView != null) {
                        errorView.setVisibility(8);
                    }
                    View offlineView = layout.offlineView;
                    if (offlineView != null) {
                        offlineView.setVisibility(8);
                    }
                    View placeholderView = layout.placeholderView;
                    if (placeholderView != null) {
                        placeholderView.setVisibility(8);
                    }
                    View customView = layout.customView;
                    if (customView != null) {
                        customView.setVisibility(8);
                    }

                } else if (detailsResult instanceof Result.Failure) {
                    // Failure logs the throwable through the same logger and switches the fragment
                    // to FAILED; a null result or another subtype is only logged above.
                    Throwable throwable = ((Result.Failure) detailsResult).throwable;
                    logger.e(throwable);
                    detailsFragment.setState(OrderDetailsState.FAILED);
                }
                return;
            }

            default: {
                // Any kind other than 0 to 5 ends here, so the target must be a WelcomeFragment.
                WelcomeFragment welcomeFragment = (WelcomeFragment) target;
                Boolean completed = (Boolean) value;
                int defaultCodeWelcome = WelcomeFragment.DEFAULT_CODE;

                // The flag is written as true whatever Boolean was emitted, and the next control
                // is then disabled when a navigator is attached.
                welcomeFragment.getApp()
                        .getPreferences()
                        .putBoolean("onboarding_completed", true);

                WelcomeNavigator navigator = welcomeFragment.navigator;
                if (navigator != null) {
                    navigator.setNextEnabled(false);
                }
                return;
            }
        }
    }

    @Override
    public Object b(Object cursor) {
        // Uses target directly, so kind plays no part here; the target must be a q_2.
        q_2 store = (q_2) target;
        Cursor cursorObj = (Cursor) cursor;

        w6.b_2 storeConstant = q_2.x;

        // Every row is reported with the MAX_RETRIES_REACHED reason
        while (cursorObj.moveToNext()) {
            // Column 0 is read as an int and column 1 as a string, so the query behind the cursor
            // must return them in that order.
            int intColumn = cursorObj.getInt(0);
            String stringColumn = cursorObj.getString(1);
            store.a(intColumn, d7.c_2.a_2.MAX_RETRIES_REACHED, stringColumn);
        }
        // Returns null once moveToNext() reports no more rows, leaving the cursor past its last
        // row.
        return null;
    }

    @Override
    public void c(pb.b_2 future) {
        sa.c_2 core = (sa.c_2) target;

        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }

        // The future's result is cast to sa.a_2 before set(), so a value of another type throws
        // ClassCastException.
        Object value = future.get();
        core.b.set((sa.a_2) value);
    }

    @Override
    public String a() {
        // Kinds here do not line up with onChanged: 2, 3 and 4 fall to the default branch just
        // like 9 and up, and each of them needs a SetupOptions target.
        switch (kind) {
            case 0:
                // Example: target "frames/f1.png" yields "Adding frame at path = frames/f1.png".
                return "Adding frame at path = " + (String) target;
            case 1:
                MediaCodecInfo codecInfo = (MediaCodecInfo) target;
                List<String> encoders = h1.g_2.a;
                // The message uses only the codec name from the MediaCodecInfo target.
                return "Examining encoder capabilities: codecName = " + codecInfo.getName();
            case 5:
                // Cases 5 to 8 take their text from static helpers, passing the target cast to
                // View, List, UserProperties or RecordingMask.
                return SmartlookBase.t((View) target);
            case 6:
                List capturingErrors = (List) target;
                return SmartlookBase.Z(capturingErrors);
            case 7:
                UserProperties userProperties = (UserProperties) target;
                return SmartlookBase.X(userProperties);
            case 8:
                return SmartlookBase.r((RecordingMask) target);
            default:
                SetupOptions setupOptions = (SetupOptions) target;
                return SmartlookBridgeBase.N0(setupOptions);
        }
    }

    @Override
    public Object e() {
        // Forwards to c() on the target cast to g7.c_2, ignoring kind.
        return ((g7.c_2) target).c();
    }
}
