/*
 * Runs many unrelated callbacks through one object. The constructor stores a captured target and
 * an integer kind, and each interface method casts target to the type that kind implies before
 * running its branch. onChanged turns observed values into UI updates: the cart badge, the cart
 * and catalog state layouts, order-submit button progress, shipping results and add-to-cart
 * completion. handle either posts a gzipped JSON event batch over HTTP and turns the outcome into
 * a response, or records dropped events read from a cursor. onComplete either forwards a task
 * outcome to a callback or finishes a remote-config fetch by clearing cached data and updating
 * experiments. A kind that does not match the target's runtime type fails with ClassCastException.
 */
package app.adapters;

import app.transport.ProductUtils;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodecInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.addtocart.AddToCartFragment;
import app.addtocart.AddedToCartContinuation;
import app.analytics.ResultHandler;
import app.callbacks.Callbacks;
import app.cart5.CartFragment;
import app.cart5.CartItemComparator;
import cart2.BasicCartItem;
import cart2.CartItem2;
import cart2.DetailedCartItem;
import app.cart2.CartItemDomainModel;
import app.catalog2.CatalogFragment;
import app.checkout.order.NewShippingFragment;
import app.checkout.order.OrderFragment;
import app.checkout.order.OrderProgressionContinuation;
import app.codec.CodecBlacklist;
import remoteconfig.ConfigStore;
import app.configcache.FetchResponse;
import app.configcache.FileHandle;
import app.configcache.FileStore;
import app.databinding.ActivityMainBinding;
import logging.DebugLog;
import app.encoding.ObjectEncoder;
import app.events.EventTable;
import app.eventstore.ThankYouBinding;
import app.executors.ExecutorHolder;
import app.util.MiscUtils;
import app.image.FragmentExtensionsKt;
import app.image.Result;
import app.json.JsonEncoder;
import logging.Logger2;
import statusmapper.OrderStatusMapper;
import app.metrics.EventStore;
import app.orderhistory.SharedOrderHistoryViewModel;
import app.queue.EventQueueHolder;
import app.review.ReviewListener;
import app.review.ReviewTask;
import app.shipping.ShippingSummariesFragment;
import app.tasks.CompletionListener;
import app.tasks.Flow;
import app.tasks.ResponseCallback;
import com.google.android.gms.tasks.Tasks;
import app.tracking.AnalyticsWrapper;
import app.transport.CctTransportBackend;
import app.transportdata.EventBatch;
import app.transportdata.JsonParser;
import app.transportdata.ResponseBody;
import app.ui.ScreenCallbacks;
import app.ui.holder.DialogViewHolder;
import crop.CropInfo;

import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.abt.AbtException;
import com.google.firebase.encoders.EncodingException;
import com.quarera.photoprint.ui.MainActivity;
import com.quarera.photoprint.walmart.R;
import com.quarera.uikit.progressview.ProgressButton;
import com.quarera.uikit.statelayout.StateLayout;
import com.smartlook.sdk.smartlook.SmartlookBase;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shared callback: {@code kind} selects the behaviour, {@code target} is the captured object
 * the callback works on.
 */
public final class DispatchCallback
        implements DebugLog.Listener,
                   Callbacks.TaskHandler,
        ThankYouBinding.Listener,
        ThankYouBinding.Handler,
                   ResultHandler,
                   CompletionListener,
        ReviewListener,
                   Observer {

    /**
     * Picks the branch each method runs and never changes after construction. Values mean
     * different things per method: 0 to 5 plus a default in onChanged, 2 or default in handle, 7
     * or default in onComplete, 0, 1 or default in message.
     */
    private final int kind;
    /**
     * Captured object each branch works on; its runtime type must be exactly what the selected
     * branch casts it to.
     */
    private final Object target;

    /**
     * Argument order is target first, then kind; the same instance can serve several interfaces,
     * but each method reads the same kind.
     */
    public DispatchCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Receives each new observed value; its type depends on kind: Integer for 0, Result for 1 to
     * 5, and a kotlin Pair of two numbers for any other kind.
     */
    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                Integer size = (Integer) value;
                int badgeId = MainActivity.CART_BADGE_REQUEST;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Logging happens before the null check below, so a null size is logged as "null"
                // and then makes checkNotNullExpressionValue throw NullPointerException.
                Logger2.holder.log("latest order size: " + size);
                Intrinsics.checkNotNullExpressionValue(size, "size");
                int count = size;
                ActivityMainBinding binding = activity.binding;
                // With no binding, or no badge view in it, the update is skipped silently rather
                // than failing.
                if (binding != null) {
                    MaterialTextView cartBadge = binding.badgeView;
                    if (cartBadge != null) {
                        // Zero hides the badge entirely; any other count shows it. Worked values:
                        // 0 gives GONE, 7 gives "7", 99 gives "99", and 100 or more gives "99+".
                        cartBadge.setVisibility(count != 0 ? View.VISIBLE : View.GONE);
                        cartBadge.setText(count >= 100 ? "99+" : String.valueOf(count));
                    }
                }
                return;
            }
            case 1: {
                CartFragment fragment = (CartFragment) target;
                Result result = (Result) value;
                int marker = CartFragment.DEFAULT_INT_ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Success with null data leaves both the adapter and the state layout as they
                // were; only Success, Progress and Failure are handled, so any other Result
                // subtype is ignored.
                if (result instanceof Result.Success) {
                    List items = (List) result.getData();
                    if (items != null) {
                        // collectionSizeOrDefault returns the list's size for a real collection,
                        // so the default of 10 only applies to non-collection iterables; there is
                        // one cart item per domain model.
                        ArrayList cartItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                        for (CartItemDomainModel item : (List<CartItemDomainModel>) items) {
                            double cropLeft = item.cropLeft;
                            CartItem2 cartItem;
                            // Items with any crop coordinate set keep their crop.
                            if (!(cropLeft == 0.0 && item.cropTop == 0.0
                                    && item.cropRight == 0.0 && item.cropBottom == 0.0)) {
                                // Fields are copied in the order the DetailedCartItem constructor
                                // takes them, so each local name here must line up with the
                                // matching constructor position.
                                String id = item.id;
                                String title = item.imagePath;
                                String imagePath = item.getProductId();
                                float printWidth = item.printWidth;
                                float printHeight = item.printHeight;
                                float left = (float) cropLeft;
                                float top = (float) item.cropTop;
                                float right = (float) item.cropRight;
                                float bottom = (float) item.cropBottom;
                                String sku = item.getProductName();
                                // Line total, not unit price: unit price times quantity, rounded
                                // to two decimals. Example: unit 0.29 with quantity 3 gives 0.87.
                                double price = MiscUtils.roundToDecimals(item.getPrice() * item.quantity, 2);
                                String currency = item.currency;
                                int quantity = item.quantity;
                                CropInfo crop = OrderStatusMapper.toCropInfo(item.crop);
                                int imageWidth = item.imageWidth;
                                int imageHeight = item.imageHeight;
                                long createdAt = item.getAdditionToCartTimestamp();
                                // The crop is converted a second time for the resolution check,
                                // independently of the crop value passed to the item.
                                CropInfo resolutionCrop = OrderStatusMapper.toCropInfo(item.crop);
                                int resolutionWidth = item.imageWidth;
                                int resolutionHeight = item.imageHeight;
                                float resolutionPrintWidth = item.printWidth;
                                float resolutionPrintHeight = item.printHeight;
                                float cropWidth = resolutionCrop.width();
                                float widthPixels = resolutionWidth;
                                // Compares the crop's pixel width (crop width times image width)
                                // with its pixel height (crop height times image height). If
                                // wider, pixel width is divided by print height, otherwise by
                                // print width, and below 100 flags low resolution. Example: width
                                // 0.5 × 4000 = 2000 versus height 0.5 × 3000 = 1500, so 2000 /
                                // print height; print height 4 gives 500 (fine), print height 25
                                // gives 80 (low).
                                boolean lowResolution = (cropWidth * widthPixels
                                        > (resolutionCrop.bottom - resolutionCrop.top) * resolutionHeight
                                                ? resolutionCrop.width() * widthPixels / resolutionPrintHeight
                                                : resolutionCrop.width() * widthPixels / resolutionPrintWidth) < 100.0F;
                                boolean selected = item.getInRemoveValidation();
                                // The detailed variant additionally carries the four crop
                                // coordinates, placed after createdAt and before the selected
                                // flag.
                                cartItem = new DetailedCartItem(id, title, imagePath, printWidth, printHeight, sku, price,
                                        currency, quantity, crop, imageWidth, imageHeight, lowResolution, createdAt,
                                        left, top, right, bottom, selected);
                            } else {
                                // Reached only when all four crop coordinates are exactly 0.0; any
                                // non-zero coordinate, even a tiny one, takes the detailed branch
                                // instead.
                                String id = item.id;
                                String title = item.imagePath;
                                String imagePath = item.getProductId();
                                float printWidth = item.printWidth;
                                float printHeight = item.printHeight;
                                String sku = item.getProductName();
                                double price = MiscUtils.roundToDecimals(item.getPrice() * item.quantity, 2);
                                String currency = item.currency;
                                int quantity = item.quantity;
                                CropInfo crop = OrderStatusMapper.toCropInfo(item.crop);
                                int imageWidth = item.imageWidth;
                                int imageHeight = item.imageHeight;
                                long createdAt = item.getAdditionToCartTimestamp();
                                CropInfo resolutionCrop = OrderStatusMapper.toCropInfo(item.crop);
                                int resolutionWidth = item.imageWidth;
                                int resolutionHeight = item.imageHeight;
                                float resolutionPrintWidth = item.printWidth;
                                float resolutionPrintHeight = item.printHeight;
                                float cropWidth = resolutionCrop.width();
                                float widthPixels = resolutionWidth;
                                boolean lowResolution = (cropWidth * widthPixels
                                        > (resolutionCrop.bottom - resolutionCrop.top) * resolutionHeight
                                                ? resolutionCrop.width() * widthPixels / resolutionPrintHeight
                                                : resolutionCrop.width() * widthPixels / resolutionPrintWidth) < 100.0F;
                                boolean selected = item.getInRemoveValidation();
                                // Same values as the detailed item except the crop coordinates are
                                // omitted; price and lowResolution are derived the same way.
                                cartItem = new BasicCartItem(id, title, imagePath, printWidth, printHeight, sku, price,
                                        currency, quantity, crop, imageWidth, imageHeight, lowResolution, createdAt,
                                        selected);
                            }
                            cartItems.add(cartItem);
                        }
                        // The adapter receives a new list sorted by CartItemComparator, so its
                        // order may differ from the order of the source items.
                        fragment.cartAdapter.setItems(CollectionsKt.sortedWith(cartItems, new CartItemComparator<>()));
                        // Emptiness is tested on the source list; since every model yields exactly
                        // one cart item, it matches the list given to the adapter.
                        if (!items.isEmpty()) {
                            fragment.getRequiredBinding().cartStateLayout.showContent();
                        } else {
                            StateLayout layout = fragment.getRequiredBinding().cartStateLayout;
                            Intrinsics.checkNotNullExpressionValue(layout, "requiredBinding.cartStateLayout");
                            int stateMarker = StateLayout.INIT_MARKER;
                            // An empty cart shows the empty state; the null argument is passed
                            // through to StateLayout unchanged.
                            layout.showEmpty(null);
                        }
                    }
                } else if (result instanceof Result.Progress) {
                    StateLayout layout = fragment.getRequiredBinding().cartStateLayout;
                    Intrinsics.checkNotNullExpressionValue(layout, "requiredBinding.cartStateLayout");
                    int stateMarker = StateLayout.INIT_MARKER;
                    layout.showLoading(null);
                } else if (result instanceof Result.Failure) {
                    // Failure logs the throwable before switching the layout to its error state.
                    Logger2.holder.error(((Result.Failure) result).throwable);
                    fragment.getRequiredBinding().cartStateLayout.showError();
                }
                return;
            }
            case 2: {
                CatalogFragment fragment = (CatalogFragment) target;
                Result result = (Result) value;
                int marker = CatalogFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result instanceof Result.Success) {
                    List items = (List) result.getData();
                    StateLayout layout;
                    // Unlike the cart branch, Success with null data here leaves layout null so
                    // the block below shows the empty state.
                    if (items == null) {
                        layout = null;
                    } else {
                        fragment.getCatalogAdapter().setItems(items);
                        layout = fragment.getRequiredBinding().catalogStateLayout;
                        if (!items.isEmpty()) {
                            layout.showContent();
                        } else {
                            Intrinsics.checkNotNullExpressionValue(layout, "");
                            int stateMarker = StateLayout.INIT_MARKER;
                            layout.showEmpty(null);
                        }
                    }
                    // Layout is null only when data was null, because the non-null branch always
                    // assigns the binding's layout.
                    if (layout == null) {
                        StateLayout emptyLayout = fragment.getRequiredBinding().catalogStateLayout;
                        Intrinsics.checkNotNullExpressionValue(emptyLayout, "requiredBinding.catalogStateLayout");
                        int stateMarker = StateLayout.INIT_MARKER;
                        emptyLayout.showEmpty(null);
                    }
                } else if (result instanceof Result.Progress) {
                    StateLayout progressLayout = fragment.getRequiredBinding().catalogStateLayout;
                    Intrinsics.checkNotNullExpressionValue(progressLayout, "requiredBinding.catalogStateLayout");
                    int stateMarker = StateLayout.INIT_MARKER;
                    progressLayout.showLoading(null);
                } else if (result instanceof Result.Failure) {
                    Logger2.holder.error(((Result.Failure) result).throwable);
                    fragment.getRequiredBinding().catalogStateLayout.showError();
                }
                return;
            }
            case 3: {
                OrderFragment fragment = (OrderFragment) target;
                Result result = (Result) value;
                int marker = OrderFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result instanceof Result.Success) {
                    // The success message is read from resources only to build the log line; the
                    // UI change follows.
                    Logger2.holder.log("placeOrderAfterUploadCompleted: " + fragment.getString(R.string.checkout_order_placed));
                    ProgressButton submitButton = fragment.getRequiredBinding().submitButton;
                    CircularProgressIndicator indicator = submitButton.progressIndicator;
                    if (indicator != null) {
                        // Fills the indicator to its maximum with animation before the delayed
                        // runnable and the continuation run.
                        indicator.setProgressCompat(indicator.getMax(), true);
                    }
                    FrameLayout container = submitButton.progressContainer;
                    if (container != null) {
                        // The runnable is posted on the progress container with a 1000 ms delay,
                        // so it runs after the fill animation has had time to show; it is skipped
                        // when the container is null.
                        container.postDelayed(new androidx.emoji2.text.k_2(submitButton, 3), 1000L);
                    }
                    // Hands the fragment and the successful result to a continuation launched in
                    // the fragment's scope, which carries the order flow forward after the button
                    // update.
                    FragmentExtensionsKt.launch(fragment, new OrderProgressionContinuation(fragment, result, null));
                } else if (result instanceof Result.Failure) {
                    // Failure restores the submit button: clickable again, progress container,
                    // indicator and icon hidden, and the label reset to the button title.
                    ProgressButton submitButton = fragment.getRequiredBinding().submitButton;
                    submitButton.setClickable(true);
                    View container = submitButton.progressContainer;
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                    BaseProgressIndicator indicator = submitButton.progressIndicator;
                    if (indicator != null) {
                        // Progress is set back to the button's mode value without animation, the
                        // same base that the Progress branch adds its progression to.
                        indicator.setProgressCompat(submitButton.getMode(), false);
                    }
                    View indicatorView = submitButton.progressIndicator;
                    if (indicatorView != null) {
                        indicatorView.setVisibility(View.GONE);
                    }
                    View iconView = submitButton.iconView;
                    if (iconView != null) {
                        iconView.setVisibility(View.GONE);
                    }
                    TextView labelView = submitButton.labelView;
                    if (labelView != null) {
                        labelView.setText(submitButton.getTitle());
                    }
                    String message = fragment.getString(R.string.checkout_order_failed);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.checkout_order_failed)");
                    // The same failure string is both shown to the user and logged as a warning.
                    fragment.showError(message);
                    Logger2.Holder logger = Logger2.holder;
                    String warning = fragment.getString(R.string.checkout_order_failed);
                    Intrinsics.checkNotNullExpressionValue(warning, "getString(R.string.checkout_order_failed)");
                    logger.warn(warning);
                } else if (result instanceof Result.Progress) {
                    ProgressButton submitButton = fragment.getRequiredBinding().submitButton;
                    Result.Progress progress = (Result.Progress) result;
                    Integer progression = progress.progression;
                    // A null progression counts as 0. Example: mode 10 with progression 40 sets
                    // the indicator to 50; with progression null it sets 10.
                    int progressValue = progression == null ? 0 : progression.intValue();
                    // The button stays unclickable during progress so the order cannot be
                    // submitted twice; the Failure branch makes it clickable again.
                    submitButton.setClickable(false);
                    View container = submitButton.progressContainer;
                    // Visibility is only changed when the view exists and is not already visible,
                    // so repeated progress updates do not reset it.
                    if (!(container == null || container.getVisibility() == View.VISIBLE)) {
                        View shownContainer = submitButton.progressContainer;
                        if (shownContainer != null) {
                            shownContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    View indicatorView = submitButton.progressIndicator;
                    if (!(indicatorView == null || indicatorView.getVisibility() == View.VISIBLE)) {
                        View shownIndicator = submitButton.progressIndicator;
                        if (shownIndicator != null) {
                            shownIndicator.setVisibility(View.VISIBLE);
                        }
                    }
                    BaseProgressIndicator indicator = submitButton.progressIndicator;
                    if (indicator != null) {
                        indicator.setProgressCompat(submitButton.getMode() + progressValue, true);
                    }
                    // Other inputs on the screen are disabled while the order is in progress.
                    fragment.disableViews();
                    Logger2.holder.log("placeOrderAfterUploadCompleted: " + fragment.getString(R.string.checkout_order_in_progress) + " "
                            + progress.progression);
                }
                return;
            }
            case 4: {
                NewShippingFragment fragment = (NewShippingFragment) target;
                Result result = (Result) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Null results are dropped here, whereas the shipping-summaries branch below
                // passes null straight to its handler.
                if (result != null) {
                    fragment.handleResult(result);
                }
                return;
            }
            case 5: {
                ShippingSummariesFragment fragment = (ShippingSummariesFragment) target;
                Result result = (Result) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.handleResult(result);
                return;
            }
            default: {
                AddToCartFragment fragment = (AddToCartFragment) target;
                Pair result = (Pair) value;
                int marker = AddToCartFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The Pair's first element is read as a double and the second as an int; both must
                // be Numbers or the cast throws.
                double remaining = ((Number) result.getFirst()).doubleValue();
                int count = ((Number) result.getSecond()).intValue();
                // Acts only when the first value is exactly 0.0 and the count is positive.
                // Example: (0.0, 3) runs the completion steps; (0.5, 3) and (0.0, 0) do nothing.
                if (remaining == 0.0 && count > 0) {
                    DialogViewHolder dialogHolder = fragment.dialogViewBinding;
                    if (dialogHolder != null) {
                        Dialog dialogInstance = dialogHolder.dialog;
                        if (dialogInstance != null) {
                            dialogInstance.dismiss();
                        }
                    }
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    ScreenCallbacks callbacks;
                    // The activity is told to dismiss only when it implements ScreenCallbacks; a
                    // null activity or any other type is skipped.
                    if (activity instanceof ScreenCallbacks) {
                        callbacks = (ScreenCallbacks) activity;
                    } else {
                        callbacks = null;
                    }
                    if (callbacks != null) {
                        callbacks.onDismiss();
                    }
                    // The continuation receives the count and runs on the UI before progress is
                    // reset.
                    FragmentExtensionsKt.launchOnUi(fragment, new AddedToCartContinuation(fragment, count, null));
                    SharedOrderHistoryViewModel viewModel = fragment.sharedOrderHistoryViewModel;
                    // An unset view model throws UninitializedPropertyAccessException, after the
                    // dialog was already dismissed and the continuation launched; the throw null
                    // only satisfies the compiler.
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedOrderHistoryViewModel");
                        throw null;
                    }
                    viewModel.resetProgress();
                }
                return;
            }
        }
    }

    /**
     * Any exception from either branch, checked ones included, leaves through rethrow$ unchanged,
     * so callers can see IOException even though the method does not declare it.
     */
    @Override
    public Object handle(Object request) {
        try {
            switch (kind) {
                case 2: {
                    // Sends the gzipped batch; redirects and error codes come back as responses.
                    CctTransportBackend backend = (CctTransportBackend) target;
                    CctTransportBackend.HttpRequest httpRequest = (CctTransportBackend.HttpRequest) request;
                    Objects.requireNonNull(backend);
                    ProductUtils.logDebug("CctTransportBackend", "Making request to: %s", httpRequest.url);
                    // Opening the connection does no network work yet; the connection is made when
                    // the output stream is requested below.
                    HttpURLConnection openConnection = (HttpURLConnection) httpRequest.url.openConnection();
                    // The connect timeout is fixed at 30000 ms, while the read timeout comes from
                    // the backend.
                    openConnection.setConnectTimeout(30000);
                    openConnection.setReadTimeout(backend.readTimeout);
                    openConnection.setDoOutput(true);
                    // Redirects are not followed automatically, so 301, 302 and 307 reach the
                    // check below and are returned to the caller with their target.
                    openConnection.setInstanceFollowRedirects(false);
                    openConnection.setRequestMethod("POST");
                    openConnection.setRequestProperty("User-Agent", String.format(
                            "datatransport/%s android/",
                            "3.1.2"));
                    openConnection.setRequestProperty("Content-Encoding", "gzip");
                    openConnection.setRequestProperty("Content-Type", "application/json");
                    openConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String token = httpRequest.apiKey;
                    // The API key header is sent only when the request carries a key.
                    if (token != null) {
                        openConnection.setRequestProperty("X-Goog-Api-Key", token);
                    }

                    // Resources close in reverse order, so the gzip stream is closed first,
                    // writing its trailer before the underlying output stream closes.
                    try (OutputStream outputStream = openConnection.getOutputStream();
                            OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        ObjectEncoder encoder = backend.dataEncoder;
                        EventBatch requestBody = httpRequest.requestBody;
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
                        ((JsonEncoder) encoder).encode(requestBody, writer);
                    } catch (ConnectException | UnknownHostException e) {
                        ProductUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        // Any other failure while writing or encoding the body becomes a synthetic
                        // 400 with no redirect and no wait.
                        ProductUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }
                    // Reading the response code may itself throw IOException, which is not caught
                    // here and propagates through rethrow$.
                    int responseCode = openConnection.getResponseCode();
                    ProductUtils.logInfo("CctTransportBackend", "Status Code: " + responseCode);
                    ProductUtils.logInfo("CctTransportBackend", "Content-Type: " + openConnection.getHeaderField("Content-Type"));
                    ProductUtils.logInfo("CctTransportBackend", "Content-Encoding: " + openConnection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        // A missing or malformed Location header makes new URL throw
                        // MalformedURLException, which propagates out of handle.
                        String location = openConnection.getHeaderField("Location");
                        return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                    }

                    // Any other non-200 status, including other 3xx codes, is returned with no
                    // redirect and a wait of 0.
                    if (responseCode != 200) {
                        return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                    }
                    // The body is decompressed only when the response declares gzip encoding;
                    // otherwise it is read as it is.
                    try (InputStream stream = openConnection.getInputStream();
                            InputStream responseStream = "gzip".equals(openConnection.getHeaderField("Content-Encoding"))
                                    ? new GZIPInputStream(stream)
                                    : stream) {
                        // Only nextRequestWaitMillis is taken from the parsed body and passed back
                        // with the 200 status.
                        long nextRequestWaitMillis = ((ResponseBody) JsonParser.parse(
                                new BufferedReader(new InputStreamReader(responseStream)))).nextRequestWaitMillis;
                        return new CctTransportBackend.HttpResponse(responseCode, null, nextRequestWaitMillis);
                    }
                }
                default: {
                    ThankYouBinding store = (ThankYouBinding) target;
                    // Each cursor row gives a dropped count in column 0 and a log source in column
                    // 1; every row is recorded with reason MESSAGE_TOO_OLD, and an empty cursor
                    // records nothing.
                    Cursor cursor = (Cursor) request;
                    EventTable eventTable = ThankYouBinding.eventTable;
                    Objects.requireNonNull(store);
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String logSource = cursor.getString(1);
                        store.markDropped(count, EventStore.Reason.MESSAGE_TOO_OLD, logSource);
                    }
                    return null;
                }
            }
        } catch (Throwable error) {
            throw rethrow$(error);
        }
    }

    /**
     * Forwards straight to the wrapper's Firebase Analytics instance, whatever the kind.
     */
    @Override
    public void logEvent(String eventName, Bundle params) {
        ((AnalyticsWrapper) target).firebaseAnalytics.logEvent(eventName, params);
    }

    /**
     * Starts a transaction on the target database and returns null; the caller must end it,
     * otherwise the database stays inside the transaction.
     */
    public Object beginTransaction() {
        SQLiteDatabase db = (SQLiteDatabase) target;
        EventTable eventTable = ThankYouBinding.eventTable;
        db.beginTransaction();
        return null;
    }

    /**
     * Flushes the held queue regardless of kind and returns null.
     */
    @Override
    public Object flushQueue() {
        ((EventQueueHolder) target).queue.flush();
        return null;
    }

    /**
     * Kind 7 forwards a task outcome to a response callback; any other kind finishes a
     * remote-config fetch and returns whether it succeeded.
     */
    @Override
    public Object onComplete(Flow flow) {
        switch (kind) {
            case 7: {
                ResponseCallback callback = (ResponseCallback) target;
                ExecutorService executor = ExecutorHolder.executor;
                if (flow.isSuccessful()) {
                    callback.onSuccess(flow.getResult());
                } else {
                    // A failed flow must carry an exception; a null one throws
                    // NullPointerException instead of reaching onFailure.
                    Exception exception = flow.getException();
                    Objects.requireNonNull(exception);
                    callback.onFailure(exception);
                }
                return null;
            }
            default: {
                ConfigStore store = (ConfigStore) target;
                Objects.requireNonNull(store);
                boolean success;
                if (flow.isSuccessful()) {
                    FileStore fetchedConfigsCache = store.fetchedConfigs;
                    // The consumed fetched cache is cleared: pendingTask is replaced with an already
                    // completed null result while holding the FileStore's monitor, and the fetched
                    // file is deleted under the FileHandle's monitor.
                    synchronized (fetchedConfigsCache) {
                        fetchedConfigsCache.pendingTask = Tasks.forResult(null);
                    }

                    // Deletion runs under the FileHandle's own monitor, separate from the
                    // FileStore lock taken above, so the two locks are never held together.
                    FileHandle fileHandle = fetchedConfigsCache.fileHandle;
                    synchronized (fileHandle) {
                        fileHandle.context.deleteFile(fileHandle.fileName);
                    }

                    // A null fetch result is only logged; the method still reports success because
                    // the flow itself succeeded.
                    if (flow.getResult() != null) {
                        JSONArray abtExperiments = ((FetchResponse) flow.getResult()).entries;

                        // Experiments are updated only when the store has an experiments handler;
                        // parse and ABT errors are logged and not rethrown.
                        if (store.experiments != null) {
                            try {
                                List<Map<String, String>> experiments = ConfigStore.toMapList(abtExperiments);
                                store.experiments.updateExperiments(experiments);
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (AbtException e) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }

                    success = true;
                } else {
                    success = false;
                }

                // The value is boxed to Boolean and is true whenever the flow succeeded, even if
                // the experiment update failed.
                return success;
            }
        }
    }

    /**
     * Turns review-task success into Boolean.TRUE and failure into Boolean.FALSE for the captured
     * callback, logging which path was taken.
     */
    @Override
    public void onReviewComplete(ReviewTask task) {
        Function1 onCompleted = (Function1) target;
        Intrinsics.checkNotNullParameter(onCompleted, "$onCompleted");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Logger2.holder.log("inAppReview: launch review flow: task successful");
            onCompleted.invoke(Boolean.TRUE);
        } else {
            Logger2.holder.log("inAppReview: launch review flow: task failed");
            onCompleted.invoke(Boolean.FALSE);
        }
    }

    /**
     * Builds a log message when requested: kind 0 names the render task's rendering id, kind 1 the
     * codec name, and any other kind passes the target list to SmartlookBase.z.
     */
    @Override
    public String message() {
        switch (kind) {
            case 0: {
                RenderTask task = (RenderTask) target;
                Objects.requireNonNull(task);
                return "startRenderingTask failed on " + task.rendering.id;
            }
            case 1: {
                MediaCodecInfo codecInfo = (MediaCodecInfo) target;
                List<String> encoders = CodecBlacklist.encoders;
                return "Skipping blacklisted encoder: codecName = " + codecInfo.getName();
            }
            default:
                return SmartlookBase.z((List) target);
        }
    }

    /**
     * T is erased, so the cast does not check anything at runtime and the original throwable is
     * rethrown unchanged; returning RuntimeException lets callers write throw rethrow$(e) so the
     * compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
