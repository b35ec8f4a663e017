/*
 * Turns each new list of uploaded images into an UploadProgress for the order screen. It combines
 * three sources, all matched by image path: the list delivered to onChanged, the cart items held
 * by the view model's cart manager, and the WorkManager states from the image upload manager. The
 * uploaded count, the still-running count and an integer percentage are logged and then posted to
 * the mediator LiveData.
 */
package app.checkout.order;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.cart2.CartItemDomainModel;
import kotlin.collections.CollectionsKt;
import com.quarera.photoprint.upload.ImageUploadedModel;
import app.image.Result;
import logging.Logger2;
import math.Percentages;
import progress.UploadProgress;
import androidx.work.WorkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UploadProgressObserver implements Observer {
    public final OrderViewModel viewModel;
    public final MediatorLiveData progressData;

    public UploadProgressObserver(OrderViewModel orderViewModel, MediatorLiveData liveData) {
        this.viewModel = orderViewModel;
        this.progressData = liveData;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        OrderViewModel orderViewModel = this.viewModel;
        MutableLiveData liveData = this.progressData;
        // The observed value must be a List of ImageUploadedModel; any other type fails the casts
        // below.
        Iterable uploadedImages = (List) value;
        Result<List<CartItemDomainModel>> cartResult = orderViewModel.getCartManager().getCartItemsState().getValue();
        Iterable cartItems;
        if (cartResult == null) {
            cartItems = null;
        } else {
            cartItems = (List<CartItemDomainModel>) cartResult.getData();
        }
        // A missing cart state or cart data throws here rather than being reported as zero
        // progress.
        if (cartItems == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        Map uploadStates = orderViewModel.getImageUploadManager().getStates();

        ArrayList uploadedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uploadedImages, 10));
        for (ImageUploadedModel model : (Iterable<ImageUploadedModel>) uploadedImages) {
            uploadedIds.add(model.getImagePath());
        }
        ArrayList cartImageIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cartItems, 10));
        for (CartItemDomainModel item : (Iterable<CartItemDomainModel>) cartItems) {
            cartImageIds.add(item.imagePath);
        }

        // cart images whose upload work has succeeded
        ArrayList succeededIds = new ArrayList<>();
        for (Object id : cartImageIds) {
            if (uploadStates.get((String) id) == WorkInfo.State.SUCCEEDED) {
                succeededIds.add(id);
            }
        }

        // cart images whose upload work is known and not yet finished
        ArrayList uploadingIds = new ArrayList<>();
        for (Object id : cartImageIds) {
            WorkInfo.State state = (WorkInfo.State) uploadStates.get((String) id);
            // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so this keeps ENQUEUED,
            // RUNNING and BLOCKED work. Paths with no recorded state are skipped.
            if (state != null && !state.isFinished()) {
                uploadingIds.add(id);
            }
        }
        int uploadingCount = uploadingIds.size();

        // An image counts as uploaded if it is in the delivered list or its work succeeded. The
        // set drops paths found in both, and the loop below keeps only paths still in the cart.
        // Example: cart [a, b, c], delivered [a], b SUCCEEDED and c RUNNING gives uploaded 2,
        // uploading 1 and 66.67 percent.
        Set uploaded = CollectionsKt.toMutableSet(uploadedIds);
        CollectionsKt.addAll(uploaded, succeededIds);
        ArrayList uploadedCartIds = new ArrayList<>();
        for (Object id : uploaded) {
            if (cartImageIds.contains((String) id)) {
                uploadedCartIds.add(id);
            }
        }
        int uploadedCount = uploadedCartIds.size();

        Logger2.Tree logger = Logger2.root;
        int cartCount = cartImageIds.size();
        // The percentage is of images uploaded; e.g. 1 uploaded in a 4-item
        // cart gives 25.0.
        double percentage = Percentages.percentOf(uploadedCount, cartImageIds.size());
        logger.log(new StringBuilder("uploadProgress: cartItems: ").append(cartCount).append(", uploadedCartItems: ")
                .append(uploadedCount).append(", currentlyUploadingCartImagesSize: ").append(uploadingCount)
                .append(", uploadedPercentage: % ").append(percentage).toString());
        // The int cast truncates, so the 66.67 example is posted as 66. setValue must run on the
        // main thread, which is where LiveData delivers onChanged.
        liveData.setValue(new UploadProgress(uploadingCount, uploadedCount,
                (int) Percentages.percentOf(uploadedCount, cartImageIds.size())));
    }
}
