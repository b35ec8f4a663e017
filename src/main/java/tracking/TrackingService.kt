/*
 * Declares the tracking contract the app calls to report user actions, session changes and device
 * details, and to fetch logs. Most event methods are suspend functions, so callers need a
 * coroutine; the setters, trackImageLoadFailed, clearSession and reset are plain calls. Several
 * names are overloaded and told apart by parameter count or types, and several methods share a
 * parameter list so that only the name tells the events apart. Three members have bodies:
 * trackScreen forwards to sendIdEvent, and trackEvent and track pass a token straight to the
 * Adjust SDK.
 */
package tracking

import app.image.Result
import com.quarera.photoprint.domain.model.LogsDomainModel
import com.quarera.photoprint.tracking.Attribution
import com.quarera.photoprint.tracking.CartItem
import com.quarera.photoprint.tracking.Crop
import com.quarera.photoprint.tracking.LocationModel
import com.quarera.photoprint.tracking.OrderHistorySummary
import com.quarera.photoprint.tracking.PhotoSize
import com.quarera.photoprint.tracking.StoreModel

/**
 * Implementations must provide every member except trackScreen, trackEvent and track, which have
 * default bodies that implementations may override.
 */
interface TrackingService {

    /**
     * The return type is a nullable Result, so callers must handle a null return as well as
     * whatever Result itself carries.
     */
    suspend fun fetchLogs(loadLatestLogs: Boolean, lastSync: String): Result<LogsDomainModel>?

    fun setUserId(userID: String)

    fun setUserProperties(systemVersion: String, sdkVersion: String, notificationPayload: Map<String, String>)

    fun setDoubleProperty(key: String, value: Double)

    fun trackImageLoadFailed(photoUrl: String, errorMessage: String)

    /**
     * clearSession is a plain call, while refreshSession and clearUserData are suspend functions,
     * so only clearSession can be called outside a coroutine.
     */
    fun clearSession()

    fun reset()

    suspend fun flushPending()

    suspend fun sendTrackingEvent(type: ItemKind)

    suspend fun sendStartEvent()

    suspend fun sendStopEvent()

    suspend fun sendAccountEvent(key: String, type: String)

    suspend fun sendBannerEvent(key: String)

    suspend fun sendBasketEvent(key: String, items: List<CartItem>)

    suspend fun sendBatchEvent()

    suspend fun sendEnterEvent(key: String)

    suspend fun sendCouponEvent(orderId: String)

    suspend fun sendGalleryEvent()

    suspend fun sendHeightEvent(height: Int)

    suspend fun sendItemRemovedEvent(orderId: String, photoId: String, productId: String)

    /**
     * Overloaded by the three-String sendOrderEvent further down: a call with two arguments
     * resolves here, and a call with three resolves to the other.
     */
    suspend fun sendOrderEvent(orderId: String, coupon: String)

    suspend fun sendQuestionEvent(permission: String, position: String, result: String)

    suspend fun sendJumpEvent(key: String)

    suspend fun sendLaunchEvent()

    suspend fun sendMarkerEvent(position: Int)

    suspend fun sendModalEvent(key: String, type: String)

    suspend fun sendNavEvent(key: String, navigate: String, target: String, unit: String, index: Int)

    suspend fun sendNoticeEvent(key: String, type: String)

    suspend fun sendOptionEvent(key: String)

    suspend fun sendPageEvent()

    suspend fun sendQueryEvent(key: String)

    suspend fun sendQuitEvent()

    /**
     * Overloads sendQuantityEvent(key, index): a call with (String, Int, Int) resolves here, and a
     * call with (String, Int) resolves to the other one.
     */
    suspend fun sendQuantityEvent(orderId: String, distinctImageSourceCount: Int, failedTasksCount: Int)

    suspend fun sendTapEvent()

    suspend fun sendTimerEvent()

    suspend fun sendValueEvent(key: String, value: String, type: String)

    suspend fun sendViewportEvent(key: String)


    suspend fun sendSessionEvent(key: String, orientation: Orientation)

    suspend fun sendZoomEvent(productId: String)

    suspend fun sendIdEvent(position: String)

    /**
     * A call with one String resolves here, and a call with a second String selects
     * sendSearchEvent(key, limit) instead.
     */
    suspend fun sendSearchEvent(text: String)

    suspend fun sendResumeEvent()


    suspend fun trackItemClicked(originItemId: String, productId: String, previousProductId: String, orderId: String, quantity: Int, origin: SizeChoice)

    /**
     * fromVersion is nullable: a first install has no previous version.
     */
    suspend fun sendFullLogEvent(type: String, version: Long, fromVersion: Long?, locale: String, systemName: String, systemVersion: String, sdkVersion: String, photosAuthorization: String, notificationChannelState: String, didCrashOnPreviousExecution: Boolean, modelName: String, fontScale: Float)

    suspend fun sendExtendedEvent(key: String, zoom: PhotoSize, y: Crop, result: WarningResponse)

    /**
     * Six of the seven parameters are Strings, so a positional swap such as storeName for
     * promoCode still compiles; named arguments keep them in place.
     */
    suspend fun sendHeaderEvent(orderId: String, eventSource: String, screenName: String, promoCode: String, storeName: String, numberOfItems: Int, note: String)

    /**
     * items is a vararg after five Strings, so it may be empty, and an existing array must be
     * passed with the spread operator, as in sendMultiSelectEvent(m, f, l, p, e, *array).
     */
    suspend fun sendMultiSelectEvent(message: String, firstName: String, lastName: String, phoneNumber: String, email: String, vararg items: String)

    suspend fun trackProductSizeClicked(groupId: String, orderId: String, origin: SizeChoice)

    suspend fun sendCropEvent(productId: String, imageSize: PhotoSize, crop: Crop, warningKind: WarningKind)

    suspend fun sendAppStart()

    suspend fun sendAppOpen()

    suspend fun sendAbEvent(key: String, type: Boolean)

    suspend fun sendProductEvent(key: String, value: String, currency: String, category: String, position: Int)

    suspend fun sendQuantityEvent(key: String, index: Int)

    suspend fun sendScreenEvent(key: String)

    suspend fun sendPriceEvent(key: String, currency: Double)

    suspend fun sendFilterEvent(key: String, filter: String)

    suspend fun sendToggleEvent(key: String, state: Boolean)

    suspend fun refreshSession()

    suspend fun sendImageEvent(key: String, path: PhotoSize, index: Crop)

    suspend fun sendSearchEvent(key: String, limit: String)

    suspend fun sendShareEvent(key: String, platform: String)

    suspend fun sendLinkEvent(key: String, url: String)

    suspend fun sendLoginEvent(key: String, provider: String)

    suspend fun sendLogoutEvent()

    suspend fun sendIndexEvent(key: String, index: Int)

    suspend fun sendTransformEvent(productId: String, imageSize: PhotoSize, cropRect: Crop)

    suspend fun sendErrorEvent(key: String)

    suspend fun sendPauseEvent()

    suspend fun sendQuantityDecreasedEvent(orderId: String, photoId: String, productId: String, quantity: Int)

    suspend fun sendClickEvent()

    suspend fun trackCancel(originItemId: String, origin: SizeChoice, orderId: String)

    suspend fun sendCloseEvent()

    suspend fun clearUserData()

    suspend fun sendDimensionEvent(width: Int, height: Int, reason: String, payload: String)

    suspend fun sendDownloadEvent(key: String, stage: String, message: String)

    /**
     * The vararg allows a call with no locations, which arrives as an empty array; a List must be
     * converted with toTypedArray() and spread with *.
     */
    suspend fun sendLocationsEvent(vararg locations: LocationModel)

    suspend fun sendFetchEvent()

    suspend fun sendLocationEvent(source: LocationModel)

    suspend fun sendOrderHistoryEvent(products: List<OrderHistorySummary>)

    suspend fun sendPurchaseEvent(orderId: String, items: List<CartItem>)

    suspend fun sendCheckoutEvent(key: String, operator: String, qualifier: String, rules: Map<String, String>)

    suspend fun sendDeviceEvent(key: String, type: String, generation: String)

    suspend fun sendYesEvent()

    suspend fun sendQuantityIncreasedEvent(orderId: String, photoId: String, productId: String, quantity: Int)

    suspend fun sendExperimentEvent(key: String, outcome: String, rule: String)

    suspend fun sendYieldEvent(key: String)

    /**
     * adjust defaults to null, so callers may pass only status, attribution and referrer.
     */
    suspend fun sendAttributionDefaults(status: String, attribution: Attribution, adjust: Map<String, String>? = null, referrer: String?)

    suspend fun sendKeyEvent(key: String, name: String)

    suspend fun sendKitEvent(key: String, LimitedItem: String)

    suspend fun sendPhotoEvent(key: String, picked: String, captured: String)

    /** Photos were added to the cart from the gallery (count of them, from the device or from Google). */
    suspend fun sendSelectPhotoEvent(fromGoogle: Boolean, imageMetadata: Any?, count: Int)

    suspend fun sendItemEvent(orderId: String, message: String, rating: Int)

    suspend fun sendLabelEvent(key: String, restValue: String)

    suspend fun sendNoteEvent(key: String, noteType: String)

    /**
     * As with sendLocationsEvent, zero stores is a legal call, and a List must be converted and
     * spread.
     */
    suspend fun sendStoresEvent(vararg stores: StoreModel)

    suspend fun sendVoidEvent()

    suspend fun sendSyncEvent()

    suspend fun sendUnlockEvent()

    suspend fun sendViewEvent()

    suspend fun sendTagEvent(orderId: String, message: String)

    suspend fun sendWidgetEvent(orderId: String, coupon: String)

    suspend fun sendNotifyEvent(itemId: String, productId: String, orderId: String)

    suspend fun sendSkipEvent()

    suspend fun sendChoiceEvent(key: String)

    suspend fun sendExportEvent(key: String, format: String)

    suspend fun sendZoneEvent(itemId: String, productId: String, orderId: String)

    suspend fun sendOpenEvent(key: String, name: String)

    suspend fun sendMenuEvent(orderId: String, coupon: String)

    /**
     * sendNotifyEvent and sendZoneEvent have this same parameter list (item, product, order), so
     * only the method name tells these three events apart.
     */
    suspend fun sendOrderEvent(itemId: String, productId: String, orderId: String)

    suspend fun sendJoinEvent(firstProductId: String, secondProductId: String)

    suspend fun sendProductClickedEvent(itemId: String)

    suspend fun sendRotateEvent(key: String, angle: PhotoSize, direction: Crop)

    suspend fun sendTitleEvent(key: String)

    suspend fun sendUploadEvent()

    /**
     * Shares its parameter shape with sendWishlistEvent, so the method name is what tells the two
     * events apart.
     */
    suspend fun sendRefEvent(orderId: String, photoId: String)
    suspend fun sendWishlistEvent(orderId: String, orderStatus: String)

    fun setDisplaySize(totalImagesCount: Int, errorImagesCount: Int)

    fun setPriceValue(currency: String, productId: String, productName: String, price: Double)

    suspend fun sendConfirmEvent()

    suspend fun sendDismissEvent()

    suspend fun sendRefreshEvent()

    suspend fun trackCouponSelected(couponId: String)

    suspend fun sendUpdateEvent(orderId: String, extraCopies: Int)

    suspend fun sendUserEvent(orderId: String, extraCopies: Int)

    suspend fun sendSwitchEvent(key: String, enabled: Boolean)

    /**
     * Unlike the other set methods in this interface, setOptOut is suspend and must be called from
     * a coroutine.
     */
    suspend fun setOptOut(photoId: String, selection: Boolean)

    /**
     * sendPrintEvent, sendResizeEvent and sendTransformEvent take the same String, PhotoSize and
     * Crop shape, so picking the wrong name still compiles; sendCropEvent adds a WarningKind.
     */
    suspend fun sendZoomLevelEvent(productId: String, imageSize: PhotoSize, crop: Crop)

    suspend fun sendPrintEvent(key: String, size: PhotoSize, crop: Crop)

    suspend fun sendResizeEvent(key: String, size: PhotoSize, crop: Crop)

    suspend fun trackProductClicked(productId: String, orderId: String, origin: SizeChoice)

    suspend fun sendSlotEvent(orderId: String, rating: Int, feedbackMessage: String)

    suspend fun sendRangeEvent(start: Int, end: Int)

    // Names some callers use for the same events (services area).
    suspend fun trackScreen(screen: String) = sendIdEvent(screen)

    /** Adjust events: the callers pass Adjust event tokens. */
    fun trackEvent(token: String) = com.adjust.sdk.Adjust.trackEvent(com.adjust.sdk.AdjustEvent(token))

    /**
     * track forwards to trackEvent, which wraps the token in a new AdjustEvent and passes it to
     * Adjust.trackEvent; neither method is suspend, and neither goes through the interface's other
     * methods unless an implementation overrides them.
     */
    fun track(token: String) = trackEvent(token)
}
