/*
 * Turns each tracking call into a named event with a parameter map and routes it through
 * enqueueLog. enqueueLog timestamps the event as a LogDomainModel, hands it to the log repository,
 * passes it to the tracker manager on the IO dispatcher and then reports it to the analytics
 * client. Non-suspending callers use enqueueLogWithoutPosting, which does the same without the
 * tracker manager step. Many methods check identifier arguments after logging and emit a second
 * app_errors_logError event for each blank one. The shared TrackerManager supplies the
 * initialization flag, the repository, the post operations and the context and constraints that
 * clearSession uses to schedule the upload worker.
 */
package tracking

import analytics.AnalyticsClient
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quarera.photoprint.domain.model.LogDomainModel
import com.quarera.photoprint.domain.model.LogsDomainModel
import com.quarera.photoprint.tracking.Attribution
import com.quarera.photoprint.tracking.CartItem
import com.quarera.photoprint.tracking.Crop
import com.quarera.photoprint.tracking.LocationModel
import com.quarera.photoprint.tracking.OrderHistorySummary
import com.quarera.photoprint.tracking.PhotoSize
import com.quarera.photoprint.tracking.StoreModel
import com.quarera.photoprint.tracking.TrackerWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.image.Result
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Implements TrackingService with two collaborators. analytics receives events by name, and config
 * supplies the initialization flag, the log repository, work constraints, context and the post
 * operations. Most overrides differ only in the event name string and the keys they put in the
 * map. These strings are passed through unchanged, so renaming a key or an event name changes what
 * is recorded.
 */
class TrackerImpl(
    private val analytics: AnalyticsClient,
    private val config: TrackerManager
) : TrackingService {

    /**
     * Records the square conversion hint close with both product ids. Neither id is checked, so
     * empty ids are logged as they are.
     */
    override suspend fun sendAccountEvent(originProductId: String, squareProductId: String) {
        enqueueLog(
            "ui_gallery_squareConversionHintCloseTapped", mapOf(
                "originProductId" to originProductId,
                "squareProductId" to squareProductId,
            )
        )
    }

    override suspend fun sendFilterEvent(orderId: String, photoId: String) {
        enqueueLog(
            "app_upload_cancel", mapOf(
                "orderId" to orderId,
                "photoId" to photoId,
            )
        )
        // isBlank is true for both empty and whitespace-only strings, so either form triggers the
        // extra event. Example: sendFilterEvent("", "p1") logs app_upload_cancel, then
        // app_errors_logError with logName app_upload_cancel and message "orderId is blank or
        // empty"; the photoId check then passes.
        if (orderId.isBlank() || orderId.isEmpty()) logError("app_upload_cancel", "orderId is blank or empty")
        // The checks are independent, so two blank ids give two error events after the main one,
        // the orderId error first.
        if (photoId.isBlank() || photoId.isEmpty()) logError("app_upload_cancel", "photoId is blank or empty")
    }

    override suspend fun sendBasketEvent(orderId: String, items: List<CartItem>) {
        // items.toList() puts a separate list holding the same CartItem objects into the map.
        // Later adds or removes on a mutable list passed in therefore do not change the logged
        // parameters.
        enqueueLog(
            "app_order_content", mapOf(
                "orderId" to orderId,
                "items" to items.toList(),
            )
        )
    }

    /**
     * origin is recorded through its value property, not as the SizeChoice object itself. The
     * editor events trackCancel, trackItemClicked and trackProductClicked follow the same rule.
     */
    override suspend fun trackProductSizeClicked(groupId: String, orderId: String, origin: SizeChoice) {
        enqueueLog(
            "ui_cart_editorSizeTapped", mapOf(
                "groupId" to groupId,
                "orderId" to orderId,
                "origin" to origin.value,
            )
        )
    }

    override suspend fun sendCropEvent(
        orderId: String, photoSize: PhotoSize, crop: Crop, hintType: WarningKind
    ) {
        // photoSize and crop go into the map as objects, with the crop under the key relativeCrop
        // rather than its parameter name. hintType contributes only its value.
        enqueueLog(
            "ui_cropper_hintTapped", mapOf(
                "orderId" to orderId,
                "photoSize" to photoSize,
                "relativeCrop" to crop,
                "hintType" to hintType.value,
            )
        )
    }

    /**
     * The method name and the event name do not match, so trace a recorded
     * ui_survey_contentDataDisplayed event back by its string, not by the method name.
     */
    override suspend fun sendBannerEvent(surveyId: String) {
        enqueueLog(
            "ui_survey_contentDataDisplayed", mapOf(
                "surveyId" to surveyId,
            )
        )
    }

    /**
     * Overloaded with the two-argument sendOrderEvent further down. Kotlin picks the overload by
     * argument count, and the two log different events: this one ui_cart_cellMenuCropTapped, the
     * other ui_checkout_placeOrderSuccess.
     */
    override suspend fun sendOrderEvent(itemId: String, productId: String, orderId: String) {
        enqueueLog(
            "ui_cart_cellMenuCropTapped", mapOf(
                "itemId" to itemId,
                "productId" to productId,
                "orderId" to orderId,
            )
        )
    }

    override suspend fun sendCheckoutEvent(
        systemVersion: String, sdkVersion: String, screen: String, notificationPayload: Map<String, String>
    ) {
        // A mutable map of nullable values matches the parameter type of enqueueLog. The
        // notification payload is nested whole under a single key rather than spread into separate
        // keys.
        val params = mutableMapOf<String, Any?>()
        params["systemVersion"] = systemVersion
        params["sdkVersion"] = sdkVersion
        params["screen"] = screen
        params["notificationPayload"] = notificationPayload
        enqueueLog("app_notifications_opened", params)
    }

    // Stores the log, posts it in the background, then forwards it to analytics.
    suspend fun enqueueLog(name: String, parameters: Map<String, Any?>) {
        // The unchecked cast changes only the static type. Generic types are erased at runtime, so
        // null values in parameters, such as imageMetadata from sendSelectPhotoEvent, still reach
        // the model. The timestamp is taken here in epoch milliseconds, so it marks when the call
        // was made, not when the log is later uploaded.
        @Suppress("UNCHECKED_CAST") val model = LogDomainModel(name, System.currentTimeMillis(), parameters as Map<String, Any>)
        Timber.d("log enqueueLog $model")
        // A missing initialization is only reported, to Logcat through Timber and to the
        // Crashlytics log. The method still goes on to call config, so how config's members behave
        // before initialization decides the outcome.
        if (!config.initialized) {
            Timber.e("enqueuingLog called before tracker initialization")
            FirebaseCrashlytics.getInstance().log("enqueuingLog called before tracker initialization")
        }
        // This runs on the caller's dispatcher, before the switch below. If it throws, the
        // exception propagates, and neither the IO step nor the analytics call runs.
        config.logRepository.postLog(model)
        // withContext suspends until the block returns, so analytics is called only after
        // config.enqueueLog has finished on the IO dispatcher.
        withContext(Dispatchers.IO) {
            config.enqueueLog(model)
        }
        // Analytics receives the original nullable map and name, not the LogDomainModel, so it
        // never sees the timestamp.
        analytics.logEvent(name, parameters)
    }

    /**
     * Long-press increase in the cart; the parameters match sendNavEvent, which logs the decrease
     * variant.
     */
    override suspend fun sendProductEvent(
        orderId: String,
        printId: String,
        photoId: String,
        productId: String,
        quantity: Int,
    ) {
        enqueueLog(
            "ui_cart_quantityIncreaseLongPressed", mapOf(
                "orderId" to orderId,
                "printId" to printId,
                "photoId" to photoId,
                "productId" to productId,
                "quantity" to quantity,
            )
        )
        // Each blank value gives its own error event, in the order orderId, productId, photoId.
        // printId and quantity are logged but not checked.
        if (orderId.isBlank() || orderId.isEmpty()) logError("ui_cart_quantityIncreaseLongPressed", "orderId is blank or empty")
        if (productId.isBlank() || productId.isEmpty()) logError("ui_cart_quantityIncreaseLongPressed", "productId is blank or empty")
        if (photoId.isBlank() || photoId.isEmpty()) logError("ui_cart_quantityIncreaseLongPressed", "photoPath is blank or empty")
    }

    /**
     * message is the first parameter but is placed after the contact fields in the map. mapOf
     * keeps insertion order, so it is iterated in that position.
     */
    override suspend fun sendMultiSelectEvent(
        message: String,
        firstName: String,
        lastName: String,
        phoneNumber: String,
        email: String,
        vararg fields: String,
    ) {
        // The vararg fields arrive as an Array, and toList turns them into a List for the map.
        // Example: passing "email" and "phone" as the trailing arguments records fields as [email,
        // phone]; passing none records an empty list.
        enqueueLog(
            "ui_checkout_userFormError", mapOf(
                "firstName" to firstName,
                "lastName" to lastName,
                "phoneNumber" to phoneNumber,
                "email" to email,
                "message" to message,
                "fields" to fields.toList(),
            )
        )
    }

    // Stores the log and forwards it to analytics without posting it.
    fun enqueueLogWithoutPosting(name: String, parameters: Map<String, Any?>) {
        // Builds the same model as enqueueLog, but this function does not suspend. That lets the
        // non-suspending overrides setDisplaySize, setUserId, trackImageLoadFailed, reset and
        // setUserProperties call it.
        @Suppress("UNCHECKED_CAST") val model = LogDomainModel(name, System.currentTimeMillis(), parameters as Map<String, Any>)
        Timber.d("log enqueueLog without posting $model")
        if (!config.initialized) {
            Timber.e("enqueuingLog (without posting) called before tracker initialization")
            FirebaseCrashlytics.getInstance().log("enqueuingLog (without posting) called before tracker initialization")
        }
        // With no config.enqueueLog step, events sent this way reach only the repository and
        // analytics.
        config.logRepository.postLog(model)
        analytics.logEvent(name, parameters)
    }

    /**
     * Overloaded with the three-argument sendQuantityEvent that logs app_order_uploads. Kotlin
     * resolves between them by parameter count and types.
     */
    override suspend fun sendQuantityEvent(productId: String, numberOfItems: Int) {
        enqueueLog(
            "ui_gallery_productSelectorAddToCartTapped", mapOf(
                "productId" to productId,
                "numberOfItems" to numberOfItems,
            )
        )
    }

    override suspend fun sendScreenEvent(fcmToken: String) {
        enqueueLog(
            "app_notifications_tokenReceived", mapOf(
                "fcmToken" to fcmToken,
            )
        )
        // A blank token is still logged first under app_notifications_tokenReceived, and the error
        // event follows it.
        if (fcmToken.isBlank() || fcmToken.isEmpty()) logError("app_notifications_tokenReceived", "fcmToken is blank or empty")
    }

    /**
     * Errors travel through enqueueLog like any other event: they are stored, passed to config and
     * sent to analytics under app_errors_logError. logError does not check its own arguments, so
     * it cannot set off a further error event.
     */
    suspend fun logError(logName: String, message: String) {
        enqueueLog(
            "app_errors_logError", mapOf(
                "logName" to logName,
                "message" to message,
            )
        )
    }

    /**
     * totalPrice stays a Double in the map. Conversion to text, as in sendSlotEvent, is not
     * applied here.
     */
    override suspend fun sendPriceEvent(orderId: String, totalPrice: Double) {
        enqueueLog(
            "ui_cart_limitReached", mapOf(
                "orderId" to orderId,
                "totalPrice" to totalPrice,
            )
        )
    }

    override suspend fun sendOrderEvent(orderId: String, coupon: String) {
        enqueueLog(
            "ui_checkout_placeOrderSuccess", mapOf(
                "orderId" to orderId,
                "coupon" to coupon,
            )
        )
        // Only orderId is checked; an empty coupon is an accepted value and raises no error.
        if (orderId.isBlank() || orderId.isEmpty()) logError("ui_checkout_placeOrderSuccess", "orderId is blank or empty")
    }

    /**
     * The gallery counterpart setOptOut logs selection without the path. This catalog version
     * records photoPath alongside selection.
     */
    override suspend fun sendToggleEvent(photoPath: String, selection: Boolean) {
        enqueueLog(
            "ui_catalogPhotoGallery_photoTapped", mapOf(
                "photoPath" to photoPath,
                "selection" to selection,
            )
        )
    }

    /**
     * Only logs a parameterless ui_catalogPhotoGallery_photoLongPressed event; this method does
     * not touch pending logs or config.
     */
    override suspend fun flushPending() {
        enqueueLog("ui_catalogPhotoGallery_photoLongPressed", emptyMap())
    }

    /**
     * Only logs ui_catalogPhotoGallery_allowAccessTapped with no parameters; the session itself is
     * not touched here.
     */
    override suspend fun refreshSession() {
        enqueueLog("ui_catalogPhotoGallery_allowAccessTapped", emptyMap())
    }

    override fun setDisplaySize(totalImagesCount: Int, errorImagesCount: Int) {
        // The counts are turned into strings, so the parameters are text. Example: 120 total and 3
        // errors are logged as "120" and "3".
        enqueueLogWithoutPosting(
            "app_gallery_loaded", mapOf(
                "totalImagesCount" to totalImagesCount.toString(),
                "errorImagesCount" to errorImagesCount.toString(),
            )
        )
    }

    /**
     * Same three parameters as the other cropper events; only the event name sets it apart.
     */
    override suspend fun sendRotateEvent(orderId: String, photoSize: PhotoSize, crop: Crop) {
        enqueueLog(
            "ui_cropper_resetCropTapped", mapOf(
                "orderId" to orderId,
                "photoSize" to photoSize,
                "relativeCrop" to crop,
            )
        )
    }

    /**
     * Overloaded with the single-argument sendSearchEvent that logs store search text. The
     * argument count decides which event is sent.
     */
    override suspend fun sendSearchEvent(originProductId: String, squareProductId: String) {
        enqueueLog(
            "ui_gallery_squareConversionHintTapped", mapOf(
                "originProductId" to originProductId,
                "squareProductId" to squareProductId,
            )
        )
    }

    /**
     * fieldContent is logged as given, with no trimming or blank check.
     */
    override suspend fun sendShareEvent(fieldName: String, fieldContent: String) {
        enqueueLog(
            "ui_checkout_focusLost", mapOf(
                "fieldName" to fieldName,
                "fieldContent" to fieldContent,
            )
        )
    }

    /**
     * origin is placed in the map as the ItemKind object itself, unlike the SizeChoice origins,
     * which store only their value.
     */
    override suspend fun sendTrackingEvent(origin: ItemKind) {
        enqueueLog(
            "ui_survey_closeTapped", mapOf(
                "origin" to origin,
            )
        )
    }

    /**
     * Snapshot of the submitted items, taken the same way as in sendBasketEvent.
     */
    override suspend fun sendPurchaseEvent(orderId: String, items: List<CartItem>) {
        enqueueLog(
            "app_order_submitted", mapOf(
                "orderId" to orderId,
                "items" to items.toList(),
            )
        )
    }

    override suspend fun sendLinkEvent(authorization: String, screen: String) {
        enqueueLog(
            "app_authorizations_customPopupDisplayed", mapOf(
                "authorization" to authorization,
                "screen" to screen,
            )
        )
        // Only screen is checked, and the message embeds the authorization. Example: authorization
        // "camera" with screen "" gives "screen is blank or empty for camera".
        if (screen.isBlank() || screen.isEmpty()) logError(
            "app_authorizations_customPopupDisplayed", "screen is blank or empty for $authorization"
        )
    }

    override suspend fun sendLoginEvent(orderId: String, photoId: String) {
        enqueueLog(
            "app_upload_success", mapOf(
                "orderId" to orderId,
                "photoId" to photoId,
            )
        )
        // The same pair of checks as the cancel, failure and start upload events, so a blank id
        // shows up consistently across the upload lifecycle.
        if (orderId.isBlank() || orderId.isEmpty()) logError("app_upload_success", "orderId is blank or empty")
        if (photoId.isBlank() || photoId.isEmpty()) logError("app_upload_success", "photoId is blank or empty")
    }

    override suspend fun sendLogoutEvent() {
        // Logs ui_orderDetail_retryTapped with no parameters; no user or session state is changed
        // here.
        enqueueLog("ui_orderDetail_retryTapped", emptyMap())
    }

    /**
     * Same parameters as sendQuantityEvent(productId, numberOfItems), but records the catalog
     * gallery add-to-cart event.
     */
    override suspend fun sendIndexEvent(productId: String, numberOfItems: Int) {
        enqueueLog(
            "ui_catalogPhotoGallery_addToCartTapped", mapOf(
                "productId" to productId,
                "numberOfItems" to numberOfItems,
            )
        )
    }

    /**
     * Both values are logged as given, with no blank check on the email.
     */
    override suspend fun sendNoticeEvent(feedback: String, userEmail: String) {
        enqueueLog(
            "app_feedback_submitted", mapOf(
                "feedback" to feedback,
                "userEmail" to userEmail,
            )
        )
    }

    /**
     * Cropper events carry orderId, photoSize and relativeCrop; this one records the first scaling
     * gesture.
     */
    override suspend fun sendZoomLevelEvent(orderId: String, photoSize: PhotoSize, crop: Crop) {
        enqueueLog(
            "ui_cropper_firstScalingDone", mapOf(
                "orderId" to orderId,
                "photoSize" to photoSize,
                "relativeCrop" to crop,
            )
        )
    }

    /**
     * Logs ui_gallery_photoLongPressed with no parameters; nothing is started here.
     */
    override suspend fun sendStartEvent() {
        enqueueLog("ui_gallery_photoLongPressed", emptyMap())
    }

    /**
     * Logs ui_gallery_allowAccessTapped with no parameters; nothing is stopped here.
     */
    override suspend fun sendStopEvent() {
        enqueueLog("ui_gallery_allowAccessTapped", emptyMap())
    }

    /**
     * Records the received deep link URL unchanged under app_deeplink_received; no error is
     * reported here.
     */
    override suspend fun sendErrorEvent(url: String) {
        enqueueLog(
            "app_deeplink_received", mapOf(
                "url" to url,
            )
        )
    }

    override suspend fun sendPauseEvent() {
        // Parameterless thank-you close event; no lifecycle state is changed.
        enqueueLog("ui_thankYou_closeTapped", emptyMap())
    }

    override suspend fun sendQuantityDecreasedEvent(
        orderId: String, photoId: String, productId: String, quantity: Int
    ) {
        enqueueLog(
            "ui_cart_quantityDecreaseTapped", mapOf(
                "orderId" to orderId,
                "photoId" to photoId,
                "productId" to productId,
                "quantity" to quantity,
            )
        )
        // photoId and quantity are logged but not checked; only orderId and productId can raise
        // error events.
        if (orderId.isBlank() || orderId.isEmpty()) logError("ui_cart_quantityDecreaseTapped", "orderId is blank or empty")
        if (productId.isBlank() || productId.isEmpty()) logError("ui_cart_quantityDecreaseTapped", "productId is blank or empty")
    }

    override suspend fun sendResumeEvent() {
        enqueueLog("ui_cart_feedbackButtonTapped", emptyMap())
    }

    override suspend fun clearUserData() {
        // Only logs a parameterless ui_gallery_productSelectorTapped event; no user data is
        // cleared here.
        enqueueLog("ui_gallery_productSelectorTapped", emptyMap())
    }

    /**
     * orderId is logged without a blank check, unlike the place-order events.
     */
    override suspend fun sendCouponEvent(orderId: String) {
        enqueueLog(
            "ui_checkout_addCouponButtonTapped", mapOf(
                "orderId" to orderId,
            )
        )
    }

    /**
     * Logged when the crop data is shown, with the same object parameters as the other cropper
     * events.
     */
    override suspend fun sendImageEvent(orderId: String, photoSize: PhotoSize, crop: Crop) {
        enqueueLog(
            "ui_cropper_cropDataDisplayed", mapOf(
                "orderId" to orderId,
                "photoSize" to photoSize,
                "relativeCrop" to crop,
            )
        )
    }

    override suspend fun sendSyncEvent() {
        enqueueLog("ui_orderHistory_showCartTapped", emptyMap())
    }

    /**
     * rating is converted to a string here, while sendItemEvent keeps its rating as an Int.
     * Example: 4 is logged as "4".
     */
    override suspend fun sendSlotEvent(orderId: String, rating: Int, feedbackMessage: String) {
        enqueueLog(
            "ui_thankYou_experienceRated", mapOf(
                "orderId" to orderId,
                "rating" to rating.toString(),
                "feedbackMessage" to feedbackMessage,
            )
        )
    }

    override suspend fun sendTagEvent(orderId: String, message: String) {
        enqueueLog(
            "ui_checkout_placeOrderError", mapOf(
                "orderId" to orderId,
                "message" to message,
            )
        )
        // The order id is checked after the error event is logged, so a blank id still produces
        // ui_checkout_placeOrderError first.
        if (orderId.isBlank() || orderId.isEmpty()) logError("ui_checkout_placeOrderError", "orderId is blank or empty")
    }

    override suspend fun sendTitleEvent(currentPrintStoreId: String) {
        enqueueLog(
            "ui_checkout_storeSelectionTapped", mapOf(
                "currentPrintStoreId" to currentPrintStoreId,
            )
        )
        // A blank store id is reported under the storeSelectionTapped event name.
        if (currentPrintStoreId.isBlank() || currentPrintStoreId.isEmpty()) logError(
            "ui_checkout_storeSelectionTapped", "currentPrintStoreId is blank or empty"
        )
    }

    override suspend fun sendUploadEvent() {
        // Parameterless event; nothing is uploaded here despite the method name.
        enqueueLog("ui_orderHistory_reorderCancelTapped", emptyMap())
    }

    override suspend fun sendRefreshEvent() {
        // Asks config to post stored logs with force set to true and the label "tracker". The
        // Result of postLogs is not returned, so the caller cannot see whether posting succeeded;
        // fetchLogs is the variant that returns it.
        config.postLogs(true, "tracker")
    }

    override suspend fun sendViewEvent() {
        // Parameterless event for the gallery camera button.
        enqueueLog("ui_gallery_openCameraTapped", emptyMap())
    }

    override suspend fun sendVoidEvent() {
        enqueueLog("ui_orderHistory_addPhotosTapped", emptyMap())
    }

    override fun setUserId(appSetId: String) {
        // Not suspending, so the device info event uses the path without posting.
        enqueueLogWithoutPosting(
            "app_launch_deviceInfo", mapOf(
                "appSetId" to appSetId,
            )
        )
    }

    /**
     * Logged when the apply-coupon button is tapped; sendMenuEvent logs the coupon once applied.
     */
    override suspend fun sendWidgetEvent(orderId: String, coupon: String) {
        enqueueLog(
            "ui_checkout_applyCouponButtonTapped", mapOf(
                "orderId" to orderId,
                "coupon" to coupon,
            )
        )
    }

    override suspend fun sendExportEvent(authorization: String, screen: String) {
        enqueueLog(
            "app_authorizations_customPopupSettingsTapped", mapOf(
                "authorization" to authorization,
                "screen" to screen,
            )
        )
        // Same screen check and message format as sendLinkEvent, under the settings-tapped event
        // name.
        if (screen.isBlank() || screen.isEmpty()) logError(
            "app_authorizations_customPopupSettingsTapped", "screen is blank or empty for $authorization"
        )
    }

    override suspend fun sendExperimentEvent(orderId: String, photoId: String, photoUrl: String) {
        enqueueLog(
            "app_upload_start", mapOf(
                "orderId" to orderId,
                "photoId" to photoId,
                "photoUrl" to photoUrl,
            )
        )
        // Three independent checks, so a start event with every value blank is followed by three
        // error events.
        if (orderId.isBlank() || orderId.isEmpty()) logError("app_upload_start", "orderId is blank or empty")
        if (photoId.isBlank() || photoId.isEmpty()) logError("app_upload_start", "photoId is blank or empty")
        if (photoUrl.isBlank() || photoUrl.isEmpty()) logError("app_upload_start", "photoUrl is blank or empty")
    }

    /**
     * productId is not checked here.
     */
    override suspend fun sendYieldEvent(productId: String) {
        enqueueLog(
            "ui_gallery_productSelectorProductViewed", mapOf(
                "productId" to productId,
            )
        )
    }

    override suspend fun sendDeviceEvent(orderId: String, photoId: String, productId: String) {
        enqueueLog(
            "ui_cart_photoTapped", mapOf(
                "orderId" to orderId,
                "photoId" to photoId,
                "productId" to productId,
            )
        )
        // photoId is logged but not checked.
        if (orderId.isBlank() || orderId.isEmpty()) logError("ui_cart_photoTapped", "orderId is blank or empty")
        if (productId.isBlank() || productId.isEmpty()) logError("ui_cart_photoTapped", "productId is blank or empty")
    }

    override suspend fun sendZoneEvent(itemId: String, productId: String, orderId: String) {
        // Cart cell events carry itemId, productId and orderId in that order.
        enqueueLog(
            "ui_cart_cellTitleTapped", mapOf(
                "itemId" to itemId,
                "productId" to productId,
                "orderId" to orderId,
            )
        )
    }

    override suspend fun sendZoomEvent(productId: String) {
        // Records the product whose size selector was tapped; the id is not checked.
        enqueueLog(
            "ui_gallery_productSelectorSizeTapped", mapOf(
                "productId" to productId,
            )
        )
    }

    override suspend fun sendAppStart() {
        // Logs ui_welcome_nextTapped with no parameters.
        enqueueLog("ui_welcome_nextTapped", emptyMap())
    }

    override suspend fun sendAbEvent(storeId: String, withGeolocation: Boolean) {
        enqueueLog(
            "ui_storeSelection_storeTapped", mapOf(
                "storeId" to storeId,
                "withGeolocation" to withGeolocation,
            )
        )
        // withGeolocation is logged as a Boolean; only storeId is checked.
        if (storeId.isBlank() || storeId.isEmpty()) logError("ui_storeSelection_storeTapped", "storeId is blank or empty")
    }

    override suspend fun sendAppOpen() {
        // Logs ui_checkout_termsOfUseTapped with no parameters.
        enqueueLog("ui_checkout_termsOfUseTapped", emptyMap())
    }

    override suspend fun sendConfirmEvent() {
        // The foreground event goes through the full enqueueLog path, while the background event
        // in reset uses the path without posting.
        enqueueLog("app_state_didEnterForeground", emptyMap())
    }

    override suspend fun sendBatchEvent() {
        // Parameterless order detail item event.
        enqueueLog("ui_orderDetail_itemTapped", emptyMap())
    }

    override suspend fun sendQuantityIncreasedEvent(
        orderId: String, photoId: String, productId: String, quantity: Int
    ) {
        enqueueLog(
            "ui_cart_quantityIncreaseTapped", mapOf(
                "orderId" to orderId,
                "photoId" to photoId,
                "productId" to productId,
                "quantity" to quantity,
            )
        )
        // Same checks as the decrease and remove cart events: orderId first, then productId.
        if (orderId.isBlank() || orderId.isEmpty()) logError("ui_cart_quantityIncreaseTapped", "orderId is blank or empty")
        if (productId.isBlank() || productId.isEmpty()) logError("ui_cart_quantityIncreaseTapped", "productId is blank or empty")
    }

    override suspend fun sendClickEvent() {
        // Logs ui_checkout_privacyPolicyTapped with no parameters.
        enqueueLog("ui_checkout_privacyPolicyTapped", emptyMap())
    }

    override suspend fun trackCancel(originItemId: String, origin: SizeChoice, orderId: String) {
        // The origin again stores only its value, in the same way as the other editor events.
        enqueueLog(
            "ui_cart_editorCancelTapped", mapOf(
                "originItemId" to originItemId,
                "orderId" to orderId,
                "origin" to origin.value,
            )
        )
    }

    override suspend fun sendCloseEvent() {
        // Parameterless order history feedback event.
        enqueueLog("ui_orderHistory_feedbackButtonTapped", emptyMap())
    }

    override suspend fun sendDismissEvent() {
        // Parameterless checkout cancel event.
        enqueueLog("ui_checkout_cancelTapped", emptyMap())
    }

    override suspend fun sendDimensionEvent(
        numberOfItems: Int, numberOfSquareItems: Int, originProductId: String, squareProductId: String
    ) {
        // Both counts are logged as Ints next to the product ids. No relation between
        // numberOfSquareItems and numberOfItems is checked.
        enqueueLog(
            "ui_gallery_squareConversionHintDisplayed", mapOf(
                "numberOfItems" to numberOfItems,
                "numberOfSquareItems" to numberOfSquareItems,
                "originProductId" to originProductId,
                "squareProductId" to squareProductId,
            )
        )
    }

    override suspend fun sendDownloadEvent(orderId: String, photoId: String, storageKey: String) {
        enqueueLog(
            "app_upload_alreadyDone", mapOf(
                "orderId" to orderId,
                "photoId" to photoId,
                "storageKey" to storageKey,
            )
        )
        // The storageKey check reports its error text as photoUrl, so search for that message when
        // tracing a blank storage key.
        if (orderId.isBlank() || orderId.isEmpty()) logError("app_upload_alreadyDone", "orderId is blank or empty")
        if (photoId.isBlank() || photoId.isEmpty()) logError("app_upload_alreadyDone", "photoId is blank or empty")
        if (storageKey.isBlank() || storageKey.isEmpty()) logError("app_upload_alreadyDone", "photoUrl is blank or empty")
    }

    override suspend fun sendEnterEvent(productId: String) {
        // Catalog product view with only the product id.
        enqueueLog(
            "ui_catalog_productViewed", mapOf(
                "productId" to productId,
            )
        )
    }

    override fun setPriceValue(currency: String, productId: String, productName: String, value: Double) {
        // Goes straight to analytics, so product value events are neither stored in the repository
        // nor passed to config.
        analytics.logProductValue(currency, productId, productName, value)
    }

    override suspend fun sendLocationsEvent(vararg locations: LocationModel) {
        // The vararg locations are turned into a List of LocationModel objects. With no arguments,
        // the event carries an empty list.
        enqueueLog(
            "ui_storeSelection_locationsDataDisplayed", mapOf(
                "locations" to locations.toList(),
            )
        )
    }

    override suspend fun sendFetchEvent() {
        enqueueLog("ui_gallery_feedbackButtonTapped", emptyMap())
    }

    /**
     * The whole LocationModel is logged, and only its formattedAddress is checked afterwards.
     */
    override suspend fun sendLocationEvent(location: LocationModel) {
        enqueueLog(
            "ui_storeSelection_locationTapped", mapOf(
                "location" to location,
            )
        )
        if (location.formattedAddress.isBlank() || location.formattedAddress.isEmpty()) logError(
            "ui_storeSelection_locationTapped", "formattedAddress is blank or empty"
        )
    }

    override suspend fun sendOrderHistoryEvent(orders: List<OrderHistorySummary>) {
        // map { it } builds a new list of the same OrderHistorySummary objects, much as toList
        // does in the other list events.
        val orderList = orders.map { it }
        enqueueLog(
            "ui_orderHistory_ordersDataDisplayed", mapOf(
                "orders" to orderList,
            )
        )
    }

    /**
     * Returns the Result from config.postLogs unchanged, letting the caller choose force and the
     * label.
     */
    override suspend fun fetchLogs(force: Boolean, item: String): Result<LogsDomainModel> =
        config.postLogs(force, item)

    override suspend fun trackItemClicked(
        originItemId: String,
        productId: String,
        previousProductId: String,
        orderId: String,
        quantity: Int,
        origin: SizeChoice,
    ) {
        // The editor validation event records the original and new product ids, so both sides of
        // the change appear in one event.
        enqueueLog(
            "ui_cart_editorValidateTapped", mapOf(
                "originItemId" to originItemId,
                "productId" to productId,
                "previousProductId" to previousProductId,
                "orderId" to orderId,
                "origin" to origin.value,
            )
        )
    }

    override suspend fun sendGalleryEvent() {
        // Parameterless catalog gallery camera event.
        enqueueLog("ui_catalogPhotoGallery_openCameraTapped", emptyMap())
    }

    override suspend fun sendHeaderEvent(
        orderId: String,
        firstName: String,
        lastName: String,
        phoneNumber: String,
        email: String,
        numberOfItems: Int,
        coupon: String,
    ) {
        // All contact fields and the coupon are logged as given, with no checks, and numberOfItems
        // stays an Int.
        enqueueLog(
            "ui_checkout_placeOrderTapped", mapOf(
                "orderId" to orderId,
                "firstName" to firstName,
                "lastName" to lastName,
                "phoneNumber" to phoneNumber,
                "email" to email,
                "numberOfItems" to numberOfItems,
                "coupon" to coupon,
            )
        )
    }

    override suspend fun sendHeightEvent(numberOfPhotos: Int) {
        // Records how many photos the catalog gallery shows.
        enqueueLog(
            "ui_catalogPhotoGallery_contentDataDisplayed", mapOf(
                "numberOfPhotos" to numberOfPhotos,
            )
        )
    }

    override suspend fun sendFullLogEvent(
        type: String,
        version: Long,
        fromVersion: Long?,
        locale: String,
        systemName: String,
        systemVersion: String,
        sdkVersion: String,
        photosAuthorization: String,
        notificationChannelState: String,
        didCrashOnPreviousExecution: Boolean,
        modelName: String,
        fontScale: Float,
    ) {
        // Mutable so that fromVersion can be added afterwards. The Long, Boolean and Float values
        // keep their types in the map.
        val params = mutableMapOf<String, Any?>(
            "type" to type,
            "version" to version,
            "locale" to locale,
            "systemName" to systemName,
            "systemVersion" to systemVersion,
            "sdkVersion" to sdkVersion,
            "photosAuthorization" to photosAuthorization,
            "notificationChannelState" to notificationChannelState,
            "didCrashOnPreviousExecution" to didCrashOnPreviousExecution,
            "modelName" to modelName,
            "fontScale" to fontScale,
        )
        // fromVersion is added only when it is non-null, so the key is missing rather than null
        // when there is no previous version.
        fromVersion?.let { params["fromVersion"] = it }
        enqueueLog("app_launch_state", params)
    }

    override suspend fun sendIdEvent(screen: String) {
        enqueueLog(
            "ui_generic_screenEnter", mapOf(
                "screen" to screen,
            )
        )
        // A blank screen name is reported under ui_generic_screenEnter.
        if (screen.isBlank() || screen.isEmpty()) logError("ui_generic_screenEnter", "screen is blank or empty")
    }

    override suspend fun sendItemEvent(orderId: String, message: String, rating: Int) {
        // rating stays an Int here, unlike in sendSlotEvent.
        enqueueLog(
            "app_order_feedback", mapOf(
                "orderId" to orderId,
                "message" to message,
                "rating" to rating,
            )
        )
    }

    override suspend fun sendItemRemovedEvent(orderId: String, photoId: String, productId: String) {
        enqueueLog(
            "ui_cart_removeTapped", mapOf(
                "orderId" to orderId,
                "photoId" to photoId,
                "productId" to productId,
            )
        )
        // The same two checks as the other cart item events; photoId is not checked.
        if (orderId.isBlank() || orderId.isEmpty()) logError("ui_cart_removeTapped", "orderId is blank or empty")
        if (productId.isBlank() || productId.isEmpty()) logError("ui_cart_removeTapped", "productId is blank or empty")
    }

    override suspend fun sendJoinEvent(originProductId: String, squareProductId: String) {
        // Dismiss counterpart of the square conversion hint events, with the same two ids.
        enqueueLog(
            "ui_gallery_squareConversionHintDismissed", mapOf(
                "originProductId" to originProductId,
                "squareProductId" to squareProductId,
            )
        )
    }

    override fun trackImageLoadFailed(photoUrl: String, errorMessage: String) {
        // Not suspending, so image load failures use the path without posting.
        enqueueLogWithoutPosting(
            "app_photo_loadFailed", mapOf(
                "photoUrl" to photoUrl,
                "errorMessage" to errorMessage,
            )
        )
    }

    override suspend fun sendJumpEvent(productId: String) {
        // Cart editor product view with only the product id.
        enqueueLog(
            "ui_cart_editor_productViewed", mapOf(
                "productId" to productId,
            )
        )
    }

    override suspend fun sendKeyEvent(orderId: String, orderStatus: String) {
        // orderStatus is logged as given; the order detail counterpart is sendLabelEvent.
        enqueueLog(
            "ui_orderHistory_reorderTapped", mapOf(
                "orderId" to orderId,
                "orderStatus" to orderStatus,
            )
        )
    }

    override suspend fun sendAttributionDefaults(
        status: String, attribution: Attribution, adjust: Map<String, String>?, referrer: String?
    ) {
        // status and attribution are always present, and the Attribution object is stored as it is
        // under attributionInfo.
        val params = mutableMapOf<String, Any?>(
            "status" to status,
            "attributionInfo" to attribution,
        )
        // adjust is left out entirely when null rather than stored as a null value.
        if (adjust != null) {
            params["adjust"] = adjust
        }
        // referrer is always present; a null referrer becomes an empty string. Example: (status,
        // attribution, null, null) gives the keys status, attributionInfo and referrer = "".
        params["referrer"] = referrer ?: ""
        enqueueLog("app_attribution_success", params)
    }

    override suspend fun sendKitEvent(itemId: String, productId: String) {
        // Catalog detail product tap with both ids.
        enqueueLog(
            "ui_catalogDetail_productTapped", mapOf(
                "itemId" to itemId,
                "productId" to productId,
            )
        )
    }

    override suspend fun sendLabelEvent(orderId: String, orderStatus: String) {
        // Same parameters as sendKeyEvent, logged under the order detail event name.
        enqueueLog(
            "ui_orderDetail_reorderTapped", mapOf(
                "orderId" to orderId,
                "orderStatus" to orderStatus,
            )
        )
    }

    override suspend fun sendStoresEvent(vararg stores: StoreModel) {
        // The vararg stores are turned into a List; with no arguments, the event carries an empty
        // list.
        enqueueLog(
            "ui_storeSelection_storesDataDisplayed", mapOf(
                "stores" to stores.toList(),
            )
        )
    }

    override suspend fun sendLaunchEvent() {
        // Logs ui_storeSelection_geolocationTapped with no parameters.
        enqueueLog("ui_storeSelection_geolocationTapped", emptyMap())
    }

    override suspend fun sendMenuEvent(orderId: String, coupon: String) {
        // Same parameters as sendWidgetEvent, logged once the coupon is applied.
        enqueueLog(
            "ui_checkout_couponApplied", mapOf(
                "orderId" to orderId,
                "coupon" to coupon,
            )
        )
    }

    override suspend fun sendMarkerEvent(numberOfItems: Int) {
        // Cart item count when the cart content is shown.
        enqueueLog(
            "ui_cart_contentDataDisplayed", mapOf(
                "numberOfItems" to numberOfItems,
            )
        )
    }

    override suspend fun sendModalEvent(itemId: String, productId: String) {
        // Catalog detail select tap; sendKitEvent logs the product tap with the same ids.
        enqueueLog(
            "ui_catalogDetail_selectTapped", mapOf(
                "itemId" to itemId,
                "productId" to productId,
            )
        )
    }

    override suspend fun sendNavEvent(
        orderId: String,
        printId: String,
        photoId: String,
        productId: String,
        quantity: Int,
    ) {
        enqueueLog(
            "ui_cart_quantityDecreaseLongPressed", mapOf(
                "orderId" to orderId,
                "printId" to printId,
                "photoId" to photoId,
                "productId" to productId,
                "quantity" to quantity,
            )
        )
        // Same three checks as sendProductEvent, in the same order; printId and quantity are not
        // checked.
        if (orderId.isBlank() || orderId.isEmpty()) logError("ui_cart_quantityDecreaseLongPressed", "orderId is blank or empty")
        if (productId.isBlank() || productId.isEmpty()) logError("ui_cart_quantityDecreaseLongPressed", "productId is blank or empty")
        if (photoId.isBlank() || photoId.isEmpty()) logError("ui_cart_quantityDecreaseLongPressed", "photoPath is blank or empty")
    }

    override suspend fun sendNoteEvent(authorization: String, screen: String) {
        enqueueLog(
            "app_authorizations_asked", mapOf(
                "authorization" to authorization,
                "screen" to screen,
            )
        )
        // Screen check with the authorization embedded in the message, as for the other
        // authorization events.
        if (screen.isBlank() || screen.isEmpty()) logError(
            "app_authorizations_asked", "screen is blank or empty for $authorization"
        )
    }

    override suspend fun sendNotifyEvent(itemId: String, productId: String, orderId: String) {
        // Cart cell menu remove event, with no id checks.
        enqueueLog(
            "ui_cart_cellMenuRemoveTapped", mapOf(
                "itemId" to itemId,
                "productId" to productId,
                "orderId" to orderId,
            )
        )
    }

    override suspend fun sendOpenEvent(featureId: String, variantId: String) {
        // Although this method suspends, it uses the path without posting, so A/B trigger events
        // skip config.enqueueLog.
        enqueueLogWithoutPosting(
            "app_feature_abTriggered", mapOf(
                "featureId" to featureId,
                "variantId" to variantId,
            )
        )
    }

    override suspend fun sendOptionEvent(orderId: String) {
        // Order history picked-up tap, logged with only the order id.
        enqueueLog(
            "ui_orderHistory_pickedUpTapped", mapOf(
                "orderId" to orderId,
            )
        )
    }

    override suspend fun sendSwitchEvent(screen: String, willNavigate: Boolean) {
        enqueueLog(
            "ui_tabBar_elementTapped", mapOf(
                "screen" to screen,
                "willNavigate" to willNavigate,
            )
        )
        // willNavigate is logged as a Boolean; only the screen name is checked.
        if (screen.isBlank() || screen.isEmpty()) logError("ui_tabBar_elementTapped", "screen is blank or empty")
    }

    override suspend fun sendPageEvent() {
        // Parameterless order detail contact event.
        enqueueLog("ui_orderDetail_contactTapped", emptyMap())
    }

    override suspend fun setOptOut(photoId: String, selection: Boolean) {
        // Only selection goes into the event; photoId is used solely for the blank check that
        // follows.
        enqueueLog(
            "ui_gallery_photoTapped", mapOf(
                "selection" to selection,
            )
        )
        if (photoId.isBlank() || photoId.isEmpty()) logError("ui_gallery_photoTapped", "photoId is blank or empty")
    }

    override suspend fun sendSelectPhotoEvent(fromGoogle: Boolean, imageMetadata: Any?, count: Int) {
        // imageMetadata may be null, and the null value stays in the map that is stored and sent
        // to analytics.
        enqueueLog(
            "ui_gallery_photosAdded", mapOf(
                "fromGoogle" to fromGoogle,
                "count" to count,
                "imageMetadata" to imageMetadata,
            )
        )
    }

    override suspend fun sendPhotoEvent(itemId: String, productId: String, orderId: String) {
        // Cart cell menu event for adding another size, with no id checks.
        enqueueLog(
            "ui_cart_cellMenuAddAnotherSizeTapped", mapOf(
                "itemId" to itemId,
                "productId" to productId,
                "orderId" to orderId,
            )
        )
    }

    override suspend fun sendQueryEvent(message: String) {
        // The attribution failure message is logged as given; the success case is
        // sendAttributionDefaults.
        enqueueLog(
            "app_attribution_error", mapOf(
                "message" to message,
            )
        )
    }

    override suspend fun sendQuitEvent() {
        // Parameterless cart add-photos event.
        enqueueLog("ui_cart_addPhotosTapped", emptyMap())
    }

    override suspend fun sendQuestionEvent(authorization: String, screen: String, answer: String) {
        enqueueLog(
            "app_authorizations_answered", mapOf(
                "authorization" to authorization,
                "screen" to screen,
                "answer" to answer,
            )
        )
        // Checked first, so a blank screen yields its error event before any answer error.
        if (screen.isBlank() || screen.isEmpty()) logError(
            "app_authorizations_answered", "screen is blank or empty for $authorization"
        )
        // The answer message embeds both values. Example: authorization "camera", screen "gallery"
        // and answer "" give "answer is blank or empty for camera for the screen gallery".
        if (answer.isBlank() || answer.isEmpty()) logError(
            "app_authorizations_answered",
            "answer is blank or empty for $authorization for the screen $screen"
        )
    }

    override suspend fun sendRangeEvent(initialItemsSize: Int, itemsToRemoveSize: Int) {
        // Both sizes are logged as Ints; no check ties itemsToRemoveSize to initialItemsSize.
        enqueueLog(
            "ui_cart_itemsWithNoImagesRemoved", mapOf(
                "initialItemsSize" to initialItemsSize,
                "itemsToRemoveSize" to itemsToRemoveSize,
            )
        )
    }

    override suspend fun sendRefEvent(orderId: String, photoId: String) {
        enqueueLog(
            "app_upload_failed", mapOf(
                "orderId" to orderId,
                "photoId" to photoId,
            )
        )
        // Failure events get the same id checks as the other upload events.
        if (orderId.isBlank() || orderId.isEmpty()) logError("app_upload_failed", "orderId is blank or empty")
        if (photoId.isBlank() || photoId.isEmpty()) logError("app_upload_failed", "photoId is blank or empty")
    }

    override suspend fun sendPrintEvent(orderId: String, photoSize: PhotoSize, crop: Crop) {
        // Cropper validation, with the same object parameters as the other crop events.
        enqueueLog(
            "ui_cropper_validateTapped", mapOf(
                "orderId" to orderId,
                "photoSize" to photoSize,
                "relativeCrop" to crop,
            )
        )
    }

    override suspend fun sendQuantityEvent(orderId: String, distinctImageSourceCount: Int, failedTasksCount: Int) {
        // Upload summary for an order; the counts are logged as Ints without checks.
        enqueueLog(
            "app_order_uploads", mapOf(
                "orderId" to orderId,
                "distinctImageSourceCount" to distinctImageSourceCount,
                "failedTasksCount" to failedTasksCount,
            )
        )
    }

    override suspend fun sendSkipEvent() {
        // Parameterless thank-you print store event.
        enqueueLog("ui_thankYou_printStoreTapped", emptyMap())
    }

    override suspend fun sendSessionEvent(orderId: String, orientation: Orientation) {
        // Locale.ROOT keeps lowercasing independent of the device language. Example: a toString of
        // PORTRAIT is recorded as portrait on every device.
        enqueueLog(
            "ui_cropper_orientationTapped", mapOf(
                "orderId" to orderId,
                "orientation" to orientation.toString().lowercase(Locale.ROOT),
            )
        )
    }

    override suspend fun sendTapEvent() {
        // Parameterless order history retry event.
        enqueueLog("ui_orderHistory_retryTapped", emptyMap())
    }

    override suspend fun sendTimerEvent() {
        // Parameterless catalog feedback event.
        enqueueLog("ui_catalog_feedbackButtonTapped", emptyMap())
    }

    override suspend fun sendTransformEvent(orderId: String, photoSize: PhotoSize, crop: Crop) {
        // First drag gesture in the cropper, with the same parameters as sendZoomLevelEvent.
        enqueueLog(
            "ui_cropper_firstDraggingDone", mapOf(
                "orderId" to orderId,
                "photoSize" to photoSize,
                "relativeCrop" to crop,
            )
        )
    }

    override suspend fun sendUnlockEvent() {
        // Parameterless order detail reorder cancel event.
        enqueueLog("ui_orderDetail_reorderCancelTapped", emptyMap())
    }

    override suspend fun sendUpdateEvent(orderId: String, extraCopies: Int) {
        // extraCopies is logged as passed; the matching decrease event is sendUserEvent.
        enqueueLog(
            "ui_checkout_extraCopiesIncreaseTapped", mapOf(
                "orderId" to orderId,
                "extraCopies" to extraCopies,
            )
        )
    }

    override suspend fun sendUserEvent(orderId: String, extraCopies: Int) {
        // Decrease counterpart of sendUpdateEvent, with the same parameters.
        enqueueLog(
            "ui_checkout_extraCopiesDecreaseTapped", mapOf(
                "orderId" to orderId,
                "extraCopies" to extraCopies,
            )
        )
    }

    override fun reset() {
        // Only logs the background event through the path without posting; no state is reset here.
        enqueueLogWithoutPosting("app_state_didEnterBackground", emptyMap())
    }

    override suspend fun sendValueEvent(itemId: String, productId: String, orderId: String) {
        // Cart cell menu change-size event, with no id checks.
        enqueueLog(
            "ui_cart_cellMenuChangeSizeTapped", mapOf(
                "itemId" to itemId,
                "productId" to productId,
                "orderId" to orderId,
            )
        )
    }

    override suspend fun sendViewportEvent(orderId: String) {
        // Order detail picked-up tap, logged with only the order id.
        enqueueLog(
            "ui_orderDetail_pickedUpTapped", mapOf(
                "orderId" to orderId,
            )
        )
    }

    override fun setUserProperties(
        systemVersion: String, sdkVersion: String, notificationPayload: Map<String, String>
    ) {
        // Same keys as sendCheckoutEvent minus screen, sent under app_notifications_received
        // through the path without posting.
        val params = mutableMapOf<String, Any?>()
        params["systemVersion"] = systemVersion
        params["sdkVersion"] = sdkVersion
        params["notificationPayload"] = notificationPayload
        enqueueLogWithoutPosting("app_notifications_received", params)
    }

    override fun setDoubleProperty(currency: String, value: Double) {
        // Goes straight to analytics, so currency values are neither stored nor passed to config.
        analytics.logCurrencyValue(currency, value)
    }

    override suspend fun sendWishlistEvent(orderId: String, orderStatus: String) {
        // Order history order tap with its status; the status string is not checked.
        enqueueLog(
            "ui_orderHistory_orderTapped", mapOf(
                "orderId" to orderId,
                "orderStatus" to orderStatus,
            )
        )
    }

    override suspend fun sendSearchEvent(text: String) {
        // Each call logs the text as given, so every change the caller reports becomes its own
        // event.
        enqueueLog(
            "ui_storeSelection_searchTextChanged", mapOf(
                "text" to text,
            )
        )
    }

    override suspend fun sendChoiceEvent(aaid: String) {
        enqueueLog(
            "app_launch_advertising", mapOf(
                "aaid" to aaid,
            )
        )
        // A blank advertising id is logged first, then reported under app_launch_advertising.
        if (aaid.isBlank() || aaid.isEmpty()) logError("app_launch_advertising", "aaid is blank or empty")
    }

    override suspend fun sendExtendedEvent(
        orderId: String, photoSize: PhotoSize, crop: Crop, response: WarningResponse
    ) {
        // As in sendCropEvent, the objects are stored whole and only the response's value is
        // recorded.
        enqueueLog(
            "ui_cropper_qualityWarningAlertAnswered", mapOf(
                "orderId" to orderId,
                "photoSize" to photoSize,
                "relativeCrop" to crop,
                "response" to response.value,
            )
        )
    }

    override suspend fun sendProductClickedEvent(itemId: String) {
        // Catalog item tap with only the item id.
        enqueueLog(
            "ui_catalog_itemTapped", mapOf(
                "itemId" to itemId,
            )
        )
    }

    override suspend fun sendYesEvent() {
        // Parameterless order detail print store event.
        enqueueLog("ui_orderDetail_printStoreTapped", emptyMap())
    }

    override suspend fun trackProductClicked(productId: String, orderId: String, origin: SizeChoice) {
        // The group tap stores the origin value in the same way as the other editor events.
        enqueueLog(
            "ui_cart_editorGroupTapped", mapOf(
                "productId" to productId,
                "orderId" to orderId,
                "origin" to origin.value,
            )
        )
    }

    override suspend fun trackCouponSelected(couponId: String) {
        // Coupon selector apply event, with the coupon id unchecked.
        enqueueLog(
            "ui_couponSelector_applyCouponButtonTapped", mapOf(
                "couponId" to couponId,
            )
        )
    }

    // Schedules the unique background work that uploads the stored logs.
    override fun clearSession() {
        // TrackerWorker can first run once the 10-second delay has passed and config's constraints
        // are met. LINEAR backoff multiplies the 2000 base by the attempt count (2000, 4000, 6000
        // units of BACKOFF_TIME_UNIT), within WorkManager's own minimum and maximum backoff
        // limits.
        val request = OneTimeWorkRequest.Builder(TrackerWorker::class.java)
            .setConstraints(config.constraints)
            .setInitialDelay(10L, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 2000L, TrackerManager.BACKOFF_TIME_UNIT)
            .build()
        // With KEEP under the unique name "logs", a request that is still enqueued or running is
        // left in place and the new one is dropped. Repeated calls therefore do not stack workers;
        // a new request is scheduled only once the earlier one has finished.
        WorkManager.getInstance(config.context)
            .enqueueUniqueWork("logs", ExistingWorkPolicy.KEEP, listOf(request))
    }

    override suspend fun sendResizeEvent(orderId: String, photoSize: PhotoSize, crop: Crop) {
        // Crop cancel event, with the same parameters as the other cropper events.
        enqueueLog(
            "ui_cropper_cancelTapped", mapOf(
                "orderId" to orderId,
                "photoSize" to photoSize,
                "relativeCrop" to crop,
            )
        )
    }
}
