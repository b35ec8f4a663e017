/*
 * Observer that runs one of three handlers chosen by kind, each reading its own payload and its
 * two captured objects. Kind 0 totals cart items into a rounded price, pairs it with a currency
 * and posts it to a mediator. Kind 1 resolves a product id and hands the preselected items to a
 * gallery screen. Any other kind passes a value to a wrapped observer only while a one-shot event
 * is pending. Both captured objects are cast on every change, so a kind built with the wrong owner
 * or extra fails with ClassCastException.
 */
package app.cart3;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.cart2.CartItemDomainModel;
import app.cart5.SharedCartViewModel;
import app.image.Result;
import ui.gallery.GalleryFragment;

import com.quarera.photoprint.domain.model.PreselectedItemDomainModel;
import com.quarera.photoprint.domain.model.ProductsDomainModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lg.Pair;

import mg.CollectionsKt;

import sf.OneShotEvent;

import app.util.MiscUtils;

import yg.Intrinsics;

/**
 * Observer holding two captured values, running the handler selected by {@code kind}.
 */
public final class ArgObserver implements Observer {

    /**
     * Fixed at construction; 0 and 1 select their own cases, and every other value falls to the
     * one-shot relay.
     */
    public final int kind;
    /**
     * Per kind: the mediator to post to (0), the gallery fragment (1) or the one-shot event (any
     * other).
     */
    public final Object owner;
    /**
     * Per kind: the cart manager that supplies locale and currency (0), the shared cart view model
     * (1) or the observer to pass values to (any other).
     */
    public final Object extra;


    public ArgObserver(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;

    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                MediatorLiveData liveData = (MediatorLiveData) owner;
                CartManager this_ = (CartManager) extra;
                Result result = (Result) o;

                // Null data gives d = null, which is posted as 0.0; an empty list also sums to
                // 0.0.
                List list = (List) result.getData();
                Double d;
                if (list == null) {
                    d = null;
                } else {
                    // Each item's line price is quantity times unit price: 2 at 1.5 and 1 at 3.0
                    // give 3.0 and 3.0, which the loop below sums to 6.0.
                    ArrayList prices = new ArrayList(CollectionsKt.L(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        CartItemDomainModel item = (CartItemDomainModel) it.next();
                        Double elem = Double.valueOf(item.quantity * item.getPrice());
                        prices.add(elem);
                    }
                    double total = 0;
                    Iterator priceIterator = prices.iterator();
                    while (priceIterator.hasNext()) {
                        double element = ((Number) priceIterator.next()).doubleValue();
                        total += element;
                    }
                    d = total;
                }
                // The total is rounded through roundToDecimals with 2 places and paired with a new
                // Currency built from the manager's locale and currency on every change.
                liveData.l(new Pair<>(MiscUtils.roundToDecimals(d != null ? d.doubleValue() : 0.0D, 2), new Currency(this_.locale, this_.currency)));
                break;
            }


            case 1: {
                GalleryFragment this$0 = (GalleryFragment) owner;
                SharedCartViewModel this_run = (SharedCartViewModel) extra;
                int DEFAULT_INDEX = GalleryFragment.DEFAULT_INDEX;
                Result<List<PreselectedItemDomainModel>> result = (Result) o;
                // The handler reaches the screen only for a Success with a loaded products value
                // and non-null data. The products value is only checked for presence and is not
                // passed on. Failure and Progress change nothing.
                if (result instanceof Result.Success) {
                    ProductsDomainModel productsDomainModel = (ProductsDomainModel) this$0.getApp().getProductRepository().productsSource.d();
                    if (productsDomainModel != null) {
                        List<PreselectedItemDomainModel> list = (List) result.getData();
                        if (list != null) {
                            Result<String> orderDataResult = this_run.cartManager.preselectedProductIdState.d();
                            String productId = orderDataResult == null ? null : (String) orderDataResult.getData();
                            // With no preselected id, the repository default is used; if that is
                            // also null, IllegalArgumentException is thrown from inside the
                            // observer.
                            if(productId == null) {
                                productId = this$0.getApp().getProductRepository().getDefaultProductId();
                                if(productId == null) throw new IllegalArgumentException("Required value was null.");
                            }

                            this$0.onPreselectedProductsChanged(productId, list);
                        }
                    }
                } else if (result instanceof Result.Failure) {
                    // ERROR STATE
                }else if (result instanceof Result.Progress) {
                    // LOADING STATE
                }
                break;
            }

            default: {
                OneShotEvent this_ = (OneShotEvent) owner;
                Observer observer = (Observer) extra;
                int defaultIndex = OneShotEvent.DEFAULT_INDEX;
                // compareAndSet(true, false) succeeds only while pending is true and clears the
                // flag in the same step, so each time the flag is set at most one value is passed
                // on.
                if (this_.pending.compareAndSet(true, false)) {
                    observer.onChanged(o);
                }
                break;
            }
        }
    }
}
