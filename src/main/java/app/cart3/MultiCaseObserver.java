/*
 * Routes each observed value to one of nine handlers chosen by kind, each casting the single
 * captured target to the screen or model it serves. Kind 0 builds the square-conversion offer for
 * the cart and 1 feeds products to the cart showcase. Kind 2 cancels upload work for the listed
 * item ids, 3 hands catalog results to their view model and 4 sets the copies count. Kind 5
 * rebuilds the store list and starts distance work, 6 applies preselected products to the gallery,
 * 7 switches order-history layout states, and any other kind records the read-storage permission
 * answer. The target is cast on each change, so a kind paired with the wrong target fails with
 * ClassCastException.
 */
package app.cart3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.cart2.CartItemDomainModel;
import app.cart5.CartFragment;
import app.cart5.SharedCartViewModel;
import app.catalog.gallery.SharedCatalogGalleryViewModel;
import app.checkout.order.OrderFragment;
import app.image.FragmentExtensionsKt;
import app.image.Result;
import app.location.GeoCoordinates;
import app.location.LocationFetcher;
import app.orderhistory.CheckoutFragment;
import app.orderhistory.OrderHistoryPlaceholders;
import app.orderhistory.SharedOrderHistoryViewModel;
import app.selectstore.AvailableStoresObserver;
import app.selectstore.SelectStoreFragment;
import app.selectstore.StoreDistanceCoroutine;
import store.ui.AvailableStoreUiModel;
import domain.model.AvailableStore;
import ui.gallery.GalleryFragment;
import welcome.ui.WelcomeStepTwoViewModel;

import com.quarera.photoprint.domain.model.LabelDomainModel;
import com.quarera.photoprint.domain.model.PreselectedItemDomainModel;
import com.quarera.photoprint.domain.model.ProductDomainModel;
import com.quarera.photoprint.domain.model.ProductsDomainModel;
import com.quarera.photoprint.ui.welcome.WelcomeActivity;
import com.quarera.uikit.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;

import logging.Logger2;

import app.upload.ImageUploadManager;

import kotlin.collections.CollectionsKt;
import androidx.work.WorkManager;

import kotlinx.coroutines.Job;

import app.photos.PhotoRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that runs one of several screen-specific handlers, selected by {@code kind}.
 */

public final class MultiCaseObserver implements Observer {

    /**
     * Selects the handler; values 0 to 7 have their own cases, and anything else is treated as the
     * welcome-screen permission handler.
     */
    public final int kind;
    /**
     * The one captured object, whose expected type depends on kind: cart manager, cart fragment,
     * shared cart view model, catalog view model, order fragment, store fragment, gallery
     * fragment, checkout fragment or welcome activity.
     */
    public final Object target;


    public MultiCaseObserver(Object observerSharedData, int kind) {
        this.kind = kind;
        this.target = observerSharedData;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                CartManager this$0 = (CartManager) target;
                // Unboxing means a null value here throws NullPointerException before reorderState
                // is touched.
                boolean hasSquarePhotos = (Boolean) o;

                MutableLiveData<Pair<Boolean, ConvertToSquareInfo>> reorderState = this$0.reorderState;
                Pair<Boolean, ConvertToSquareInfo> value;
                // Without square photos, or when either product name below cannot be found, the
                // state is (false, null).
                if (hasSquarePhotos) {
                    // The map's values are read as products, and its size becomes the quantity in
                    // the offer.
                    Map preselectedItemsByProduct = this$0.cartGrouper.getProductsForCartItems(this$0.savedItems);
                    ProductsDomainModel products = this$0.productStore.getProducts().getValue();
                    String orignProductName;
                    if (products != null && products.getProducts() != null) {
                        ProductDomainModel findResult;
                        Iterator iterator = products.getProducts().iterator();
                        // Linear search for the catalog product whose id equals the product id of
                        // the first saved item. An empty cart compares against null, so it matches
                        // only a product whose id is itself null.
                        do {
                            if (!iterator.hasNext()) {
                                findResult = null;
                                break;
                            }
                            Object element = iterator.next();
                            ProductDomainModel candidate = (ProductDomainModel) element;
                            String candidateId = candidate.getId();
                            CartItemDomainModel firstItem = CollectionsKt.firstOrNull(this$0.savedItems);
                            if (Intrinsics.areEqual(candidateId, firstItem == null ? null : firstItem.getProductId())) {
                                findResult = (ProductDomainModel) element;
                                break;
                            }
                        } while (true);
                        ProductDomainModel originalProduct = findResult;
                        if (originalProduct != null) {
                            LabelDomainModel originalLabel = originalProduct.getLabel();
                            if (originalLabel != null) {
                                orignProductName = originalLabel.shortName;
                            } else {
                                orignProductName = null;
                            }
                        } else {
                            orignProductName = null;
                        }
                    } else {
                        orignProductName = null;
                    }

                    // The first value of the map is taken as the target product; an empty map
                    // leaves its name null, and then no offer is built.
                    ProductDomainModel squareProduct = (ProductDomainModel) CollectionsKt.firstOrNull(preselectedItemsByProduct.values());
                    String squareProductName;
                    if (squareProduct != null) {
                        LabelDomainModel squareLabel = squareProduct.getLabel();
                        if (squareLabel != null) {
                            squareProductName = squareLabel.shortName;
                        } else {
                            squareProductName = null;
                        }
                    } else {
                        squareProductName = null;
                    }

                    ConvertToSquareInfo convertInfo;
                    // The offer needs both short names; a product without a label counts as
                    // missing.
                    if (orignProductName != null && squareProductName != null) {
                        convertInfo = new ConvertToSquareInfo(
                                preselectedItemsByProduct.size(),
                                orignProductName,
                                squareProductName
                        );
                    } else {
                        convertInfo = null;
                    }

                    Pair<Boolean, ConvertToSquareInfo> pair;
                    if (convertInfo == null) {
                        pair = null;
                    } else {
                        // The flag is true only for a positive quantity. A 3-entry map with names
                        // "A" and "B" gives (true, info(3, "A", "B")); an empty map never gets
                        // this far, because its target name is already null.
                        pair = new Pair<>(convertInfo.quantity > 0, convertInfo);
                    }
                    value = pair;
                    if (value == null) {
                        value = new Pair<>(false, null);
                    }
                } else {
                    value = new Pair<>(false, null);
                }
                reorderState.setValue(value);
                break;
            }
            case 1: {
                CartFragment this$0 = (CartFragment) target;
                int DEFAULT_INT_ZERO = CartFragment.DEFAULT_INT_ZERO;
                ProductsDomainModel it = (ProductsDomainModel) o;

               // The products value is passed to the showcase as it arrives, including null, with
               // no filtering here.
               this$0.requireBinding().showcaseView.setAvailableProducts(it);
                break;
            }

            case 2: {
                SharedCartViewModel this$0 = (SharedCartViewModel) target;
                Result result = (Result) o;
                Result.Success success;
                // Only Success is acted on; Failure, Progress and null data cancel nothing.
                if(result instanceof Result.Success){
                    success = (Result.Success) result;
                } else{
                    success = null;
                }
                if (success != null) {
                    List itemIds = (List) success.getData();
                    if (itemIds != null) {
                        ImageUploadManager imageUploadManager = this$0.imageUploadManager;
                        // Each element is cast to String, so a list holding other types throws
                        // ClassCastException partway through, after earlier ids were already
                        // cancelled.
                        for (String itemId : (List<String>) itemIds) {
                            UUID workId = (UUID) imageUploadManager.workIds.get(itemId);
                            // Ids without a recorded work id are skipped. The others have their
                            // upload work cancelled through the platform WorkManager, using the
                            // manager's context.
                            if (workId != null) {
                                WorkManager.getInstance(imageUploadManager.getContext()).cancelWorkById(workId);
                            }
                        }
                    }
                }
                break;
            }


            case 3: {
                SharedCatalogGalleryViewModel this$0 = (SharedCatalogGalleryViewModel) target;
                Result result = (Result) o;

                // All result states, including failures and progress, are handed on unchanged.
                this$0.handleResult(result);
                break;
            }
            case 4: {
                OrderFragment this$0 = (OrderFragment) target;
                int DEFAULT_INT_ONE = OrderFragment.defaultCount;
                Result<? extends Integer> result = (Result) o;

                // Any Result subtype with Integer data sets the count; a null result or null data
                // leaves the current count as it is.
                if (result != null) {
                    Integer num = (Integer) result.getData();
                    if (num != null) {
                        this$0.setCopiesCount(num.intValue());
                    }
                }
                break;
            }
            case 5: {
                SelectStoreFragment this$0 = (SelectStoreFragment) target;
                int defaultIndex = SelectStoreFragment.DEFAULT_INDEX;
                Result result = (Result) o;

                // Clearing the adapter and switching loading off happen first for every result, so
                // each new emission starts from an empty list.
                this$0.getAvailableStoresAdapter().clear();
                this$0.setLoading(false);
                if (result instanceof Result.Progress) {
                    StateLayout stateLayout = this$0.getRequiredBinding().storesAvailableStateLayout;
                    Intrinsics.checkNotNullExpressionValue(stateLayout, "requiredBinding.storesAvailableStateLayout");
                    int defaultState = StateLayout.DEFAULT_STATE;
                    stateLayout.showContent(null);
                } else if (result instanceof Result.Failure) {
                    this$0.getRequiredBinding().storesAvailableStateLayout.showError();
                    this$0.setContentVisible(true);
                } else if (result instanceof Result.Success) {
                    List<AvailableStore> list = (List) result.getData();
                    if (list != null) {
                        // Every store is mapped field by field; the ninth argument, its distance,
                        // is 0.0 for every store at this point.
                        ArrayList<AvailableStoreUiModel> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

                        for (AvailableStore item : list) {
                            arrayList.add(new AvailableStoreUiModel(item.getStoreId(), item.getStreet(), item.getCity(), item.getZipCode(), item.getStateCode(), item.isAvailable(), item.getUnavailableProducts(), item.getEstimatedPickupTime(), 0.0,
                                    item.getBrand(), item.getName()));
                        }
                        // A non-empty list is published and shown. An empty one falls to the else
                        // branch, while a null list skips both branches and only makes the content
                        // visible.
                        if (!arrayList.isEmpty()) {
                            this$0.storesLiveData.setValue(arrayList);
                            this$0.getRequiredBinding().storesAvailableStateLayout.showOriginalContent();
                            // Any earlier distance job is cancelled before a new one may start, so
                            // at most one distance computation runs per store list.
                            Job job = this$0.storeDistanceJob;
                            if (job != null) {
                                job.cancel(null);
                            }
                            LocationFetcher locationManager = this$0.locationManager;
                            // locationManager is set after construction; reaching here before that
                            // throws the uninitialized-property exception.
                            if (locationManager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("locationManager");
                                throw null;
                            }
                            // The coordinates are the second element of the latest location
                            // result; a missing result or null data means no location.
                            Result<Pair<String, GeoCoordinates>> result2 = locationManager.getResultFlow().getValue();
                            GeoCoordinates geoCoordinates;
                            if (result2 != null && result2.getData() != null) {
                                geoCoordinates = (GeoCoordinates) ((Pair) result2.getData()).getSecond();
                            } else {
                                geoCoordinates = null;
                            }
                            // Without a location, the only action is a log line, and the stores
                            // keep the 0.0 distance from the mapping above.
                            if (geoCoordinates == null) {
                                Logger2.a.a("updateToDistance: current location is null");
                            } else {
                                // The distance coroutine runs on the IO dispatcher with the same
                                // list, and its job is kept so the next emission can cancel it.
                                this$0.storeDistanceJob = FragmentExtensionsKt.launchOnIO(this$0, new StoreDistanceCoroutine(arrayList, this$0, geoCoordinates, null));
                            }
                            // This UI coroutine is launched whether or not a location was found.
                            FragmentExtensionsKt.launchOnUi(this$0, new AvailableStoresObserver(this$0, arrayList, null));
                        } else {
                            StateLayout stateLayout2 = this$0.getRequiredBinding().storesAvailableStateLayout;
                            Intrinsics.checkNotNullExpressionValue(stateLayout2, "requiredBinding.storesAvailableStateLayout");
                            int defaultState = StateLayout.DEFAULT_STATE;
                            stateLayout2.showEmptyOrLoading(null);
                        }
                    }
                    // Content is made visible for every Success, including one with null data.
                    this$0.setContentVisible(true);
                }
                break;
            }

            case 6: {
                GalleryFragment this$0 = (GalleryFragment) target;
                int DEFAULT_INDEX = GalleryFragment.DEFAULT_INDEX;
                ProductsDomainModel productsDomainModel = (ProductsDomainModel) o;

                SharedCartViewModel sharedCartViewModel = this$0.sharedCartViewModel;
                // Reaching this case before sharedCartViewModel is set throws the
                // uninitialized-property exception.
                if (sharedCartViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedCartViewModel");
                    throw null;
                }
                // Products arriving before any preselected items exist are ignored; the return
                // leaves onChanged at once.
                Result<List<PreselectedItemDomainModel>> result = sharedCartViewModel.cartManager.preselectedItemsState.getValue();
                if (result == null) {
                    return;
                }
                if (result instanceof Result.Success) {
                    List<PreselectedItemDomainModel> list = (List) result.getData();
                    if (list != null) {
                        // The id is resolved as in the preselected-items observer: the stored id
                        // if present, otherwise the products manager's default. If both are null,
                        // IllegalArgumentException is thrown.
                        Result<String> orderDataResult = sharedCartViewModel.cartManager.preselectedProductIdState.getValue();
                        String productId = orderDataResult == null ? null : (String) orderDataResult.getData();
                        if(productId == null) {
                            productId = this$0.getApp().getProductsManager().getDefaultProductId();
                            if(productId == null) throw new IllegalArgumentException("Required value was null.");
                        }

                        this$0.onPreselectedProductsChanged(productId, list);
                    }
                } else if (result instanceof Result.Failure) {

                } else if (result instanceof Result.Progress) {
                // LOADING STATE
                }

                break;
            }

            case 7: {
                CheckoutFragment this$0 = (CheckoutFragment) target;
                int defaultIndex = CheckoutFragment.DEFAULT_INDEX;
                SharedOrderHistoryViewModel.OrderHistoryState orderHistoryState = (SharedOrderHistoryViewModel.OrderHistoryState) o;
                // A null state changes nothing.
                if (orderHistoryState != null) {
                    // Maps the state to its branch number (its ordinal plus one)
                    int i = orderHistoryState.ordinal() + 1;

                    // Ordinal 0 shows the loading placeholder, 1 the empty layout, 2 the original
                    // content; any later constant leaves the layout unchanged.
                    if(i == 1){
                        this$0.getRequiredBinding().orderHistoryStateLayout.showEmptyOrLoading(OrderHistoryPlaceholders.LOADING);
                    } else if(i == 2){
                        StateLayout stateLayout = this$0.getRequiredBinding().orderHistoryStateLayout;
                        Intrinsics.checkNotNullExpressionValue(stateLayout, "requiredBinding.orderHistoryStateLayout");
                        int defaultState = StateLayout.DEFAULT_STATE;
                        stateLayout.showEmptyOrLoading(null);
                    } else if(i == 3){
                        this$0.getRequiredBinding().orderHistoryStateLayout.showOriginalContent();
                    }
                }
                break;
            }

            default: {
                WelcomeActivity this$0 = (WelcomeActivity) target;
                int WRITE_PERMISSIONS_REQUEST_CODE = WelcomeActivity.startIndex;
                final Map<String, Boolean> map = (Map<String, Boolean>) o;
                Intrinsics.checkNotNullParameter(this$0, "this$0");


                // Look up the result for the read-storage permission
                Map.Entry entry = (Map.Entry) null;
                // A linear scan returns the first entry whose key equals the read-storage
                // permission name; other permissions in the map are ignored.
                for (Object element : map.entrySet()) {
                    if (Intrinsics.areEqual(((Map.Entry) element).getKey(), "android.permission.READ_EXTERNAL_STORAGE")) {
                        entry = (Map.Entry) element;
                        break;
                    }
                }
                Boolean bool = entry == null ? null : (Boolean) entry.getValue();
                // When the permission is missing from the map, nothing is recorded; otherwise its
                // granted flag is posted to the view model.
                if (bool != null) {
                    boolean isGranted = bool.booleanValue();
                    WelcomeStepTwoViewModel welcomeStepTwoViewModel = this$0.welcomeStepTwoViewModel;
                    // An unset view model throws the uninitialized-property exception instead of
                    // dropping the answer.
                    if (welcomeStepTwoViewModel != null) {
                        welcomeStepTwoViewModel.readStorageLiveData.setValue(Boolean.valueOf(isGranted));
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("welcomeStepTwoViewModel");
                        throw null;
                    }
                }
                break;
            }
        }
    }
}
