/*
 * Loads the device's gallery images from MediaStore into PhotoDomainModel lists, looks up catalog
 * products for cart items, and turns failed app set ID tasks into a retry or a clearer error.
 * loadGalleryImages picks the scoped or legacy query by API level and wraps the outcome in a
 * SuccessFlow or an Error. Both queries walk the external and then the internal image table, fill
 * in missing dimensions by decoding image bounds, drop images without a positive size, and report
 * kept and ignored counts to trackingService. Product lookups read the current product snapshot
 * from productManager. A process-wide instance comes from getInstance, and getIds hands out a
 * read-only view of the ids set.
 */
package app.photos;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import app.utils.AppUtils;

import appset.AppSetIdClient;

import client.ClientHolder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.quarera.photoprint.domain.model.ProductDomainModel;
import com.quarera.photoprint.domain.model.ProductsDomainModel;

import domain.model.PhotoDomainModel;

import util.ListsKt;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import products.ProductsManager;

import app.cart2.CartItemDomainModel;

import tracking.TrackingService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import util.result.ResultFlow;
import util.result.SuccessFlow;

import logging.Logger2;

public class PhotoRepository implements Continuation {

    /**
     * Source of the product snapshot that findProductById scans on every call.
     */
    private ProductsManager productManager;
    /**
     * Its delegate supplies the replacement task that then returns for the retried status codes.
     */
    private AppSetIdClient appSetIdClient;
    /**
     * Receives the kept and ignored image counts at the end of each gallery query.
     */
    private TrackingService trackingService;
    private ClientHolder clientHolder;
    /**
     * Volatile so the unlocked first read in getInstance sees a fully built object once the field
     * is non-null.
     */
    public static volatile PhotoRepository instance;
    /**
     * Guarded by its own monitor in getIds.
     */
    private Set<ProductToken> ids;


    public PhotoRepository(ProductsManager productManager) {
        this.productManager = productManager;
    }

    public PhotoRepository(AppSetIdClient appSetIdClient){
        this.appSetIdClient =  appSetIdClient;
    }

    public PhotoRepository(TrackingService trackingService){
        this.trackingService = trackingService;
    }

    public PhotoRepository(ClientHolder clientHolder) {
        this.clientHolder = clientHolder;
    }

    /**
     * The only constructor that creates the ids set; getInstance builds the shared instance
     * through it.
     */
    public PhotoRepository() {
        this.ids = new HashSet<>();
    }

    /**
     * Double-checked locking: the fast path skips the lock once the instance exists, and the
     * second null check inside the lock stops two racing threads from each creating one.
     */
    public static PhotoRepository getInstance() {
        if (PhotoRepository.instance != null)
            return PhotoRepository.instance;
        else {
            synchronized (PhotoRepository.class) {
                if (PhotoRepository.instance == null)
                    PhotoRepository.instance = new PhotoRepository();
                return PhotoRepository.instance;
            }
        }
    }

    /**
     * Picks queryMediaStoreScoped on API 29 and above, queryMediaStoreLegacy below it. Any
     * Throwable, including one rethrown by those methods, is logged, recorded in Crashlytics and
     * returned as an Error with a null second argument, so callers never see an exception from
     * here.
     */
    public ResultFlow<List<PhotoDomainModel>> loadGalleryImages(Context context) {
        ResultFlow<List<PhotoDomainModel>> photoResponse;
        try {
            List<PhotoDomainModel> photoDomainModels;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                photoDomainModels = queryMediaStoreScoped(context);
            } else {
                photoDomainModels = queryMediaStoreLegacy(context);
            }
            photoResponse = new SuccessFlow<>(photoDomainModels);
        } catch (Throwable throwable) {
            Logger2.logger.error(throwable, "safeExecute");
            FirebaseCrashlytics.getInstance().recordException(throwable);
            photoResponse = new util.result.Error<>(throwable, null);
        }
        return photoResponse;
    }

    /**
     * Builds photos from file paths in the DATA column. Rows are counted as ignored when a
     * dimension is not positive or when reading one throws, and the count covers both tables.
     */
    public List<PhotoDomainModel> queryMediaStoreLegacy(Context context) {
        Cursor cursor = null;
        int ignoredImages = 0;
        List<PhotoDomainModel> photoDomainModels = new ArrayList<>();
        final String[] projection = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.WIDTH,
                MediaStore.Images.ImageColumns.HEIGHT,
                MediaStore.Images.ImageColumns.DATE_ADDED,
                MediaStore.Images.ImageColumns.ORIENTATION
        };
        try {
            // External images come first, then internal; with the DATE_ADDED DESC sort applied per
            // query, the result is external newest to oldest, then internal newest to oldest.
            for (Uri contentUri : ListsKt.listOf(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI)) {

                // Closes the previous table's cursor before it is replaced; the finally block only
                // sees the last one.
                if (cursor != null) {
                    cursor.close();
                }
                cursor = context.getContentResolver().query(contentUri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                // A null cursor for one table is only logged, and the loop still queries the other
                // table.
                if (cursor == null) {
                    Logger2.logger.warn("cursor null for " + contentUri);
                } else {
                    // On an empty cursor moveToFirst leaves isAfterLast true, so the row loop does
                    // not run.
                    cursor.moveToFirst();

                    while (!cursor.isAfterLast()) {
                        // These lookups sit outside the per-row try, so a missing column aborts
                        // the whole query through the outer catch instead of skipping one row.
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
                        String display_name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                        double size = cursor.getDouble(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE));
                        int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.WIDTH));
                        int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.HEIGHT));
                        long date_added = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED));
                        int orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION));

                        try {
                            // the media store has no dimensions, so decode only the bounds of the file
                            if (width == 0 && height == 0) {
                                // Decoding runs only when both values are zero; a row with width 0
                                // and height 800 skips it and is then dropped by the check below.
                                // inJustDecodeBounds fills outWidth and outHeight without
                                // allocating pixels.
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(path, options);
                                width = options.outWidth;
                                height = options.outHeight;
                                // Zero results are only reported to Crashlytics here; the row
                                // still goes on to the positive-size check.
                                if (height == 0) {
                                    Throwable error = new Throwable("retrieveImagesFromGalleryLegacy: getImageResolutionFromPath: height = 0");
                                    FirebaseCrashlytics.getInstance().recordException(error);
                                }
                                if (width == 0) {
                                    Throwable error = new Throwable("retrieveImagesFromGalleryLegacy: getImageResolutionFromPath:  width = 0");
                                    FirebaseCrashlytics.getInstance().recordException(error);
                                }
                            }
                            // Rows where either dimension is not positive are dropped from the result and
                            // counted in ignoredImages.
                            if (width > 0 && height > 0) {
                                // The legacy path uses the DATA string both as the Uri, parsed as
                                // is, and as the path field.
                                photoDomainModels.add(
                                        new PhotoDomainModel(
                                                Uri.parse(path),
                                                width, height, id, display_name, path, size, date_added, orientation));
                            } else {
                                ignoredImages++;
                            }
                        } catch (Throwable error) {
                            // A failure on one row is counted, logged and sent to Crashlytics as a
                            // log line rather than a recorded exception, and the loop moves on to
                            // the next row.
                            ignoredImages++;
                            String message = error.getMessage() == null ? "" : error.getMessage();
                            Logger2.logger.error(error, "failed to retrieve width and height: " + message);
                            FirebaseCrashlytics.getInstance().log("failed to retrieve width and height: " + message);
                        }
                        cursor.moveToNext();
                    }
                }
            }
            // Counts cover both tables: for example 10 rows with 2 dropped give setDisplaySize(8,
            // 2).
            trackingService.setDisplaySize(photoDomainModels.size(), ignoredImages);
            return CollectionsKt.toList(photoDomainModels);
        } catch (Throwable error) {
            // The failure is recorded and rethrown, so loadGalleryImages turns it into an Error
            // result.
            String message = error.getMessage();
            Logger2.logger.error(error, "failed to retrieve images: " + (message == null ? "" : message));
            FirebaseCrashlytics.getInstance().recordException(error);
            throw error;
        } finally {
            // Runs on success and on failure, closing whichever cursor is still open.
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Same walk as the legacy query, but each kept photo is addressed by its content URI with the
     * row id appended rather than by file path. Missing dimensions are read through a file
     * descriptor on API 29 exactly, and from the DATA path otherwise.
     */
    public List<PhotoDomainModel> queryMediaStoreScoped(Context context) {
        Cursor cursor = null;
        int ignoredImages = 0;
        List<PhotoDomainModel> photoDomainModels = new ArrayList<>();
        final String[] projection = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.WIDTH,
                MediaStore.Images.ImageColumns.HEIGHT,
                MediaStore.Images.ImageColumns.DATE_ADDED,
                MediaStore.Images.ImageColumns.ORIENTATION,
                MediaStore.Images.ImageColumns.DATA
        };
        try {
            for (Uri contentUri : ListsKt.listOf(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI)) {

                if (cursor != null) {
                    cursor.close();
                }
                cursor = context.getContentResolver().query(contentUri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor == null) {
                    Logger2.logger.warn("cursor null for " + contentUri);
                } else {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
                    String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                    String display_name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                    double size = cursor.getDouble(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE));
                    int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.WIDTH));
                    int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.HEIGHT));
                    long date_added = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED));
                    int orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION));

                    try {
                        // the media store has no dimensions, so decode only the bounds of the image
                        if (width == 0 && height == 0) {
                            // Exactly API 29 reads the image through the content resolver; when
                            // called from loadGalleryImages, the else branch handles API 30 and
                            // above by decoding from the DATA path.
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                                Uri imageUri = ContentUris.withAppendedId(contentUri, id);
                                ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(imageUri, "r");
                                // Throwing here lands in the per-row catch, so the image is
                                // counted as ignored rather than failing the query.
                                if (parcelFileDescriptor == null) {
                                    throw new IllegalArgumentException("Required value was null.");
                                }
                                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                                // Closing right after the decode is enough, since options already
                                // holds the bounds read below.
                                parcelFileDescriptor.close();

                                width = options.outWidth;
                                height = options.outHeight;

                                if (height == 0) {
                                    Throwable error = new Throwable("retrieveImagesFromGallery: getImageResolutionApi29: height = 0");
                                    FirebaseCrashlytics.getInstance().recordException(error);
                                }

                                if (width == 0) {
                                    Throwable error = new Throwable("retrieveImagesFromGallery: getImageResolutionApi29:  width = 0");
                                    FirebaseCrashlytics.getInstance().recordException(error);
                                }
                            } else {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(data, options);
                                width = options.outWidth;
                                height = options.outHeight;

                                if (height == 0) {
                                    Throwable error = new Throwable("retrieveImagesFromGallery: getImageResolutionFromPath: height = 0");
                                    FirebaseCrashlytics.getInstance().recordException(error);
                                }

                                if (width == 0) {
                                    Throwable error = new Throwable("retrieveImagesFromGallery: getImageResolutionFromPath: width = 0");
                                    FirebaseCrashlytics.getInstance().recordException(error);
                                }
                            }
                        }
                        // Both dimensions must be positive for the image to be kept.
                        if (width > 0 && height > 0) {
                            // Both the Uri and the path field hold the same content URI, for
                            // example the external table URI with id 42 gives that URI ending in
                            // /42 for both.
                            photoDomainModels.add(
                                    new PhotoDomainModel(
                                            ContentUris.withAppendedId(contentUri, id),
                                            width, height, id, display_name, ContentUris.withAppendedId(contentUri, id).toString(), size, date_added, orientation));

                        } else {
                            ignoredImages++;
                        }
                    } catch (Throwable error) {
                        ignoredImages++;
                        String message = error.getMessage() == null ? "" : error.getMessage();
                        Logger2.logger.error(error, "failed to retrieve width and height: " + message);
                        FirebaseCrashlytics.getInstance().log("failed to retrieve width and height: " + message);
                    }
                    cursor.moveToNext();
                }
            }

}
            // Reports kept and ignored counts across both tables before returning.
            trackingService.setDisplaySize(photoDomainModels.size(), ignoredImages);
            return CollectionsKt.toList(photoDomainModels);
        } catch (Throwable error) {
            String message = error.getMessage();
            Logger2.logger.error(error, "failed to retrieve images: " + (message == null ? "" : message));
            FirebaseCrashlytics.getInstance().recordException(error);
            throw error;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }


    /**
     * Linear scan of the current product snapshot; the first product whose id equals productId
     * wins, a null productId matches a product with a null id, and null is returned when there is
     * no snapshot, no list or no match.
     */
    public ProductDomainModel findProductById(String productId) {
        ProductsDomainModel products = productManager.getProducts().getValue();
        if (products != null && products.getProducts() != null) {
            for (ProductDomainModel product : products.getProducts()) {
                if (Objects.equals(product.getId(), productId)) {
                    return product;
                }
            }
        }
        return null;
    }

    /**
     * Returns an unmodifiable view rather than a copy, so later changes to ids show through it;
     * the lock covers only the creation of the view, not reads made through it.
     */
    public Set<ProductToken> getIds() {
        synchronized (ids) {
            return Collections.unmodifiableSet(ids);
        }
    }

    /**
     * Returns the product named by the found product's related square product id, not the found
     * product itself. For example, id A whose related id is B gives product B; it gives null when
     * A is not found, A has no related id, or B is not found.
     */
    public ProductDomainModel findProductOrParent(String productId) {
        ProductDomainModel product = this.findProductById(productId);
        String relatedId = product == null ? null : product.getRelatedSquareProductId();
        return relatedId != null ? this.findProductById(relatedId) : null;
    }

    /**
     * Keeps only cart items with a standard aspect ratio and pairs each with the product from
     * findProductOrParent.
     */
    public Map<CartItemDomainModel, ProductDomainModel> getProductsForCartItems(List<CartItemDomainModel> cartItemDomainModels) {
        List<CartItemDomainModel> validItems = new ArrayList<>();
        for (CartItemDomainModel cartItemDomainModel : cartItemDomainModels) {
            if (AppUtils.hasStandardAspectRatio(cartItemDomainModel)) {
                validItems.add(cartItemDomainModel);
            }
        }

        // Returns an empty map early when no item passes the aspect ratio check.
        if(validItems.isEmpty()) {
            return MapsKt.emptyMap();
        }

        Map<CartItemDomainModel, ProductDomainModel> products = new LinkedHashMap<>();
        for (CartItemDomainModel validItem : validItems) {
            ProductDomainModel productDomainModel = findProductOrParent(validItem.getProductId());
            // Items whose related product cannot be resolved are left out of the map.
            if (productDomainModel == null) {
                continue;
            }
            // LinkedHashMap keeps the input order; cart items that are equal keep one entry,
            // holding the product resolved for the last of them.
            products.put(validItem, productDomainModel);
        }
        return products;
    }

    @Override
    public Object then(Task task) {
        if (!task.isSuccessful() && !task.isCanceled()) {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                int statusCode = apiException.getStatusCode();
                // Codes 43001, 43002, 43003 and 17 return a fresh app set ID request from the
                // delegate, while 43000 and 15 return failed tasks with a readable message.
                switch (statusCode) {
                    // these codes are retried through the second client
                    case 43001:
                    case 43002:
                    case 43003:
                    case 17:
                        return appSetIdClient.delegate.getAppSetIdInfo();
                    case 43000:
                        return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    case 15:
                        return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                }
            }
        }
        // Successful tasks, cancelled tasks, other exceptions and unlisted codes pass through
        // unchanged.
        return task;
    }
}
