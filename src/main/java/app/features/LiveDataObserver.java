/*
 * Delivers LiveData values to one of nine handlers, chosen by an int fixed at construction, and
 * each handler is bound to one screen or view model. onChanged casts both the stored target and
 * the incoming value to the types that handler expects. It then updates views, starts coroutines
 * or writes to other LiveData: a cart limit into FeaturesManager.valueLiveData, address lists into
 * the store picker, square-print suggestions into the gallery, and order statuses back into the
 * shared order history. The caller must pair each type with the matching target class and value
 * type, or the first change throws ClassCastException. Handlers that read Result values act mainly
 * on Success, and most of them ignore null data.
 */
package app.features;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.selectstore.LocationsUpdateCoroutine;
import app.selectstore.SelectStoreFragment;

import app.cart3.ConvertToSquareInfo;
import app.cart5.CartFragment;
import app.cart5.CartManagerInitJob;
import app.cart5.SharedCartViewModel;
import app.catalog.CatalogDetailsFragment;
import app.catalog.gallery.CatalogGalleryDialogFragment;
import app.checkout.order.FillCheckoutInfoAction;
import app.checkout.order.OrderFragment;
import app.image.FragmentExtensionsKt;
import app.image.Result;
import app.orderhistory.CheckoutFragment;
import app.orderhistory.SharedOrderHistoryViewModel;

import androidx.lifecycle.ViewModelKt;

import com.quarera.photoprint.domain.model.ProductsDomainModel;
import com.quarera.photoprint.domain.model.RemoteConfigDomainModel;
import com.quarera.photoprint.model.UserCheckoutInfoDomainModel;
import com.quarera.photoprint.squareconversion.SquareConversionView;
import com.quarera.photoprint.walmart.R;
import com.quarera.uikit.statelayout.StateLayout;

import com.quarera.photoprint.walmart.databinding.FragmentGalleryBinding;
import app.databinding.OrderBinding;

import domain.model.CatalogDomainModel;
import domain.model.LocationDomainModel;
import domain.model.LocationsDomainModel;
import domain.model.OrderHistory;
import domain.model.OrderHistoryItem;
import domain.model.OrderHistoryPrice;
import domain.model.OrderStatusDomainModel;

import kotlin.Pair;

import listeners.ActionClickListener;
import listeners.DismissClickListener;

import kotlin.collections.CollectionsKt;

import store.ui.AddressUiModel;

import ui.gallery.GalleryFragment;
import ui.gallery.LogConversionHintCoroutine;
import ui.gallery.SquareConversionAction;
import ui.gallery.SquareConversionClearAction;

import java.util.ArrayList;
import java.util.List;

// Shared observer; the type selects which screen's handler runs.
public final class LiveDataObserver implements Observer {
    /**
     * Selects the branch in onChanged. The values 0 through 7 have their own cases, and every
     * other value, including negatives, reaches the default branch, which treats the target as a
     * CheckoutFragment.
     */
    public final int type;
    /**
     * Receiver of each change; it is cast on every call, so it must be the class that the chosen
     * type's branch expects.
     */
    public final Object target;

    public LiveDataObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            // Only a Success carrying a config with a non-null cart limit writes anything. The
            // limit is widened to double, so an Integer 50 is stored as 50.0. Failure, Progress
            // and any other Result leave valueLiveData as it was.
            case 0:
                FeaturesManager featuresManager = (FeaturesManager) target;
                Result result = (Result) o;
                if (result instanceof Result.Success) {
                    RemoteConfigDomainModel remoteConfigDomainModel = (RemoteConfigDomainModel) ((Result.Success) result).getData();
                    if (remoteConfigDomainModel != null) {
                        Number maxCartPrice = remoteConfigDomainModel.getCartLimit();
                        if (maxCartPrice != null) {
                            double maxPrice = maxCartPrice.doubleValue();
                            featuresManager.valueLiveData.setValue(maxPrice);
                        }
                    }
                } else if (!(result instanceof Result.Failure) && !(result instanceof Result.Progress)) {
                }
                break;
            case 1:
                CartFragment cartFragment = (CartFragment) target;
                Integer count = (Integer) o;
                // A null count leaves the text as it was. Otherwise count supplies both the plural
                // selector and the format argument: 1 picks the singular form with 1 filled in,
                // and 3 picks the plural form with 3.
                if (count != null) {
                    count.intValue();
                    cartFragment.requireBinding().itemsQuantityTextView.setText(cartFragment.getResources().getQuantityString(R.plurals.items_quantity, count.intValue(), count));
                }
                break;
            case 2:
                SharedCartViewModel sharedCartViewModel = (SharedCartViewModel) target;
                ProductsDomainModel productsDomainModel = (ProductsDomainModel) o;
                // Every emission launches a new CartManagerInitJob in the view model's scope on
                // ioDispatcher. The emitted products value only triggers the launch and is not
                // passed to the job. The jobs end with the view model scope, which is cancelled
                // when the view model is cleared.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(sharedCartViewModel), sharedCartViewModel.ioDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new CartManagerInitJob(sharedCartViewModel).execute(continuation));
                break;
            case 3:
                CatalogDetailsFragment catalogDetailsFragment = (CatalogDetailsFragment) target;
                Result catalogResult = (Result) o;
                // A Success must carry a Pair with the catalog first and the products second, or
                // the casts fail. A null pair and any result other than Success leave the screen
                // unchanged.
                if (catalogResult instanceof Result.Success) {
                    Pair pair = (Pair) ((Result.Success) catalogResult).getData();
                    if (pair != null) {
                        catalogDetailsFragment.bindCatalog((CatalogDomainModel) pair.getFirst(), (ProductsDomainModel) pair.getSecond());
                    }
                } else if (!(catalogResult instanceof Result.Failure) && !(catalogResult instanceof Result.Progress)) {
                }
                break;
            case 4:
                CatalogGalleryDialogFragment catalogGalleryDialogFragment = (CatalogGalleryDialogFragment) target;
                Result productsResult = (Result) o;
                if (productsResult instanceof Result.Success) {
                    // Even on Success, nothing updates until the products LiveData reached through
                    // the fragment's app field holds a value. That value is only checked for null,
                    // while the list itself comes from the Result.
                    ProductsDomainModel liveData = catalogGalleryDialogFragment.app.getProductsManager().getProducts().getValue();
                    if (liveData != null) {
                        List list = (List) productsResult.getData();
                        if (list != null) {
                            catalogGalleryDialogFragment.updateAddToCartButton(list);
                        }
                    }
                } else if (!(productsResult instanceof Result.Failure) && !(productsResult instanceof Result.Progress)) {
                }
                break;
            case 5:
                OrderFragment orderFragment = (OrderFragment) target;
                UserCheckoutInfoDomainModel userCheckoutInfoDomainModel = (UserCheckoutInfoDomainModel) o;
                // A null info is ignored; otherwise the fragment runs a FillCheckoutInfoAction
                // built from it through withBinding.
                if (userCheckoutInfoDomainModel != null) {
                    OrderBinding bindingHolder = orderFragment.withBinding(new FillCheckoutInfoAction(userCheckoutInfoDomainModel));
                }
                break;
            case 6:
                SelectStoreFragment selectStoreFragment = (SelectStoreFragment) target;
                Result locationsResult = (Result) o;
                // Cleared for every kind of result before branching, so the loading flag is off
                // even when a Progress result then shows the loading layout.
                selectStoreFragment.setLoading(false);
                if (locationsResult instanceof Result.Success) {
                    LocationsDomainModel locationsDomainModel = (LocationsDomainModel) locationsResult.getData();
                    if (locationsDomainModel != null) {
                        Iterable locations = locationsDomainModel.locations;
                        // Capacity comes from collectionSizeOrDefault on the locations with 10 as the second
                        // argument.
                        ArrayList addresses = new ArrayList(CollectionsKt.collectionSizeOrDefault(locations, 10));
                        for (LocationDomainModel locationDomainModel : (Iterable<LocationDomainModel>) locations) {
                            // Each location becomes an AddressUiModel of its name, latitude and
                            // longitude, in the input order.
                            addresses.add(new AddressUiModel(locationDomainModel.name, locationDomainModel.coordinates.latitude, locationDomainModel.coordinates.longitude));
                        }
                        // While isProcessing is true, the mapped list is discarded and the adapter
                        // and layout stay as they are.
                        if (!selectStoreFragment.isProcessing) {
                            // Clearing before setItems replaces the previous list instead of
                            // adding to it.
                            selectStoreFragment.addressesAdapter.clear();
                            selectStoreFragment.addressesAdapter.setItems(addresses);
                            // A non-empty list shows the content and hands the same list to
                            // LocationsUpdateCoroutine on the UI. Zero locations show the empty
                            // state instead.
                            if (!addresses.isEmpty()) {
                                selectStoreFragment.getRequiredBinding().addressesStateLayout.showOriginalContent();
                                FragmentExtensionsKt.launchOnUi(selectStoreFragment, new LocationsUpdateCoroutine(selectStoreFragment, addresses, null));
                            } else {
                                StateLayout stateLayout = selectStoreFragment.getRequiredBinding().addressesStateLayout;
                                stateLayout.showEmpty(null);
                            }
                        }
                    }
                } else if (locationsResult instanceof Result.Progress) {
                    StateLayout stateLayout = selectStoreFragment.getRequiredBinding().addressesStateLayout;
                    stateLayout.showLoading(null);
                } else if (locationsResult instanceof Result.Failure) {
                    // The failure's throwable is logged before the error layout appears. A Result
                    // of any other kind changes nothing beyond the loading flag.
                    timber.log.Timber.e(((Result.Failure) locationsResult).throwable);
                    selectStoreFragment.getRequiredBinding().addressesStateLayout.showError();
                }
                break;
            case 7:
                GalleryFragment galleryFragment = (GalleryFragment) target;
                Pair conversionPair = (Pair) o;
                // The value must be a Pair of a Boolean and a ConvertToSquareInfo; a null first
                // element throws NullPointerException on unboxing.
                boolean booleanValue = (Boolean) conversionPair.getFirst();
                ConvertToSquareInfo convertToSquareInfo = (ConvertToSquareInfo) conversionPair.getSecond();
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.d("can convert to square prints: " + booleanValue + " , " + convertToSquareInfo);
                // A suggestion needs both a true flag and conversion info; otherwise the else
                // branch hides the view through the required binding.
                if (booleanValue && convertToSquareInfo != null) {
                    int quantity = convertToSquareInfo.quantity;
                    String originProductShortName = convertToSquareInfo.originProductShortName;
                    String newProductShortName = convertToSquareInfo.newProductShortName;
                    com.quarera.photoprint.walmart.databinding.FragmentGalleryBinding bindingOrNull = galleryFragment.getBindingOrNull();
                    // a conversion view in any state other than 2 is already showing something
                    boolean block = false;
                    if (bindingOrNull != null) {
                        SquareConversionView view = bindingOrNull.squareConversionView;
                        if (view != null && view.displayState != 2) {
                            block = true;
                        }
                    }
                    // booleanValue is already true here, so this passes only when block is false:
                    // no binding, no conversion view, or a view whose displayState is 2.
                    if (!block || !booleanValue) {
                        com.quarera.photoprint.walmart.databinding.FragmentGalleryBinding currentBinding = galleryFragment.getBindingOrNull();
                        if (currentBinding != null) {
                            SquareConversionView squareConversionView = currentBinding.squareConversionView;
                            if (squareConversionView != null) {
                                if (booleanValue) {
                                    TextView titleView = squareConversionView.titleView;
                                    if (titleView != null) {
                                        // quantity picks the plural form and newProductShortName
                                        // fills the format argument, so a quantity of 1 gives the
                                        // singular title. The description below uses the same
                                        // pair.
                                        titleView.setText(squareConversionView.getResources().getQuantityString(R.plurals.square_conversion_suggestion_title, quantity, newProductShortName));
                                    }
                                    TextView descriptionView = squareConversionView.descriptionView;
                                    if (descriptionView != null) {
                                        descriptionView.setText(squareConversionView.getResources().getQuantityString(R.plurals.square_conversion_suggestion_description, quantity, newProductShortName));
                                    }
                                    // The confirm action gets both the original and the new short
                                    // names, while the refuse action gets only the fragment and
                                    // the view.
                                    SquareConversionAction squareConversionAction = new SquareConversionAction(galleryFragment, squareConversionView, originProductShortName, newProductShortName);
                                    SquareConversionClearAction squareConversionClearAction = new SquareConversionClearAction(galleryFragment, squareConversionView);
                                    logger.d("show suggestion mode");
                                    // Setting state 1 before showing the suggestion means a later
                                    // emission finds a state other than 2 and leaves the current
                                    // suggestion in place.
                                    squareConversionView.displayState = 1;
                                    View contentLayout = squareConversionView.contentLayout;
                                    if (contentLayout != null) {
                                        // 0 is View.VISIBLE, applied to both the content and the
                                        // suggestion containers.
                                        contentLayout.setVisibility(0);
                                    }
                                    View suggestionView = squareConversionView.suggestionView;
                                    if (suggestionView != null) {
                                        suggestionView.setVisibility(0);
                                    }
                                    ((TextView) squareConversionView.findViewById(R.id.confirmTextView)).setOnClickListener(new ActionClickListener(squareConversionAction, 0));
                                    ((TextView) squareConversionView.findViewById(R.id.refuseTextView)).setOnClickListener(new DismissClickListener(squareConversionClearAction, 0));
                                    // After the listeners are attached, a
                                    // LogConversionHintCoroutine for the fragment runs in its UI
                                    // scope.
                                    FragmentExtensionsKt.launchOnUi(galleryFragment, (scope, continuation) -> new LogConversionHintCoroutine(galleryFragment).invoke(continuation));
                                } else {
                                    squareConversionView.hideContent();
                                    galleryFragment.logSquareConversionHintDismissed();
                                }
                            }
                        }
                    }
                } else {
                    // Unlike the branch above, this uses getRequiredBinding instead of allowing
                    // for a null binding.
                    galleryFragment.getRequiredBinding().squareConversionView.hideContent();
                }
                break;
            default:
                // Default branch: an order-status result is merged into the shared order history,
                // so that list shows the new status.
                CheckoutFragment checkoutFragment = (CheckoutFragment) target;
                Result orderStatusResult = (Result) o;
                if (orderStatusResult instanceof Result.Success) {
                    OrderStatusDomainModel orderStatusDomainModel = (OrderStatusDomainModel) orderStatusResult.getData();
                    if (orderStatusDomainModel != null) {
                        SharedOrderHistoryViewModel sharedOrderHistoryViewModel = checkoutFragment.sharedOrderHistoryViewModel;
                        String orderId = orderStatusDomainModel.id;
                        String orderStatus = orderStatusDomainModel.status;
                        androidx.lifecycle.MutableLiveData<Result<OrderHistory>> orderHistoryLiveData = sharedOrderHistoryViewModel.getOrderHistory();
                        Result<OrderHistory> currentValue = orderHistoryLiveData.getValue();
                        // Nothing happens when the history LiveData has no value yet. When its
                        // Result has no data, the same Result is set again, which still notifies
                        // observers.
                        if (currentValue != null) {
                            Object data = currentValue.getData();
                            if (data != null) {
                                Iterable items = ((OrderHistory) data).orders;
                                ArrayList orderHistoryItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                                for (OrderHistoryItem orderHistoryItem : (Iterable<OrderHistoryItem>) items) {
                                    // Ids are compared null-safely, so a null id matches a null
                                    // orderId. Every matching entry is replaced, not just the
                                    // first one.
                                    if (orderHistoryItem.getId() == null ? orderId == null : orderHistoryItem.getId().equals(orderId)) {
                                        String itemOrderId = orderHistoryItem.getId();
                                        long creationDate = orderHistoryItem.creationDate;
                                        OrderHistoryPrice price = orderHistoryItem.price;
                                        List<String> images = orderHistoryItem.images;
                                        int quantity = orderHistoryItem.quantity;
                                        // The copy keeps the id, quantity, creation date, price
                                        // and images and swaps in the new status. The constructor
                                        // takes them in a different order from the one in which
                                        // the fields are read.
                                        orderHistoryItem = new OrderHistoryItem(itemOrderId, quantity, creationDate, orderStatus, price, images);
                                    }
                                    orderHistoryItems.add(orderHistoryItem);
                                }
                                OrderHistory orderHistory = new OrderHistory(orderHistoryItems);
                                // The rebuilt history goes into a Result of the same kind:
                                // Progress keeps its progression and Failure keeps its throwable,
                                // so only the data changes.
                                if (currentValue instanceof Result.Progress) {
                                    Integer num = ((Result.Progress) currentValue).progression;
                                    currentValue = new Result.Progress(num, orderHistory);
                                } else if (currentValue instanceof Result.Success) {
                                    currentValue = new Result.Success(orderHistory);
                                } else if (currentValue instanceof Result.Failure) {
                                    Throwable throwable = ((Result.Failure) currentValue).throwable;
                                    currentValue = new Result.Failure(throwable, orderHistory);
                                }
                            }
                            // onChanged is dispatched on the main thread, which LiveData.setValue
                            // requires.
                            orderHistoryLiveData.setValue(currentValue);
                        }
                    }
                }
                break;
        }
    }
}
