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
 * Contract for sending analytics events and keeping user, session and property state. Every send
 * method suspends, so callers must run it from a coroutine. Only the signatures are fixed here;
 * delivery and batching belong to the implementation.
 */
interface TrackingService {

    /**
     * The result is nullable apart from its Result wrapper, so callers must treat null as a
     * separate outcome. The lastSync string is passed through as given, with no format fixed here.
     */
    suspend fun fetchLogs(loadLatestLogs: Boolean, lastSync: String): Result<LogsDomainModel>?

    fun setUserId(userID: String)

    /**
     * The data map may be null, in which case only the key and value are supplied.
     */
    fun setUserProperties(key: String, value: String, data: Map<String, String>?)

    fun setDoubleProperty(key: String, value: Double)

    fun setSessionValue(key: String, value: String)

    /**
     * Declared apart from reset, so clearing the session and a full reset can differ in the
     * implementation.
     */
    fun clearSession()

    fun reset()

    /**
     * Suspends until pending events are handed off, so call it before an exit that would drop
     * them.
     */
    suspend fun flushPending()

    suspend fun sendTrackingEvent(type: ItemKind)

    suspend fun sendStartEvent()

    suspend fun sendStopEvent()

    suspend fun sendAccountEvent(key: String, type: String)

    suspend fun sendBannerEvent(key: String)

    suspend fun sendBasketEvent(key: String, items: List<CartItem>)

    suspend fun sendBatchEvent()

    suspend fun sendEnterEvent(key: String)

    suspend fun sendExitEvent(key: String)

    suspend fun sendGalleryEvent()

    suspend fun sendHeightEvent(height: Int)

    suspend fun sendSlotEvent(key: String, format: String, position: String)

    suspend fun sendIdEvent(key: String, id: String)

    suspend fun sendItemEvent(key: String, format: String, action: String)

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

    suspend fun sendScrollEvent(key: String, start: Int, end: Int)

    suspend fun sendTapEvent()

    suspend fun sendTimerEvent()

    suspend fun sendValueEvent(key: String, value: String, type: String)

    suspend fun sendViewportEvent(key: String)


    suspend fun sendSessionEvent(key: String, orientation: Orientation)

    suspend fun sendXEvent(key: String)

    suspend fun sendYEvent(key: String)

    suspend fun sendZEvent(key: String)

    suspend fun sendResumeEvent()


    suspend fun sendFullOrderEvent(key: String, orderId: String, total: String, quantity: String, maxIndex: Int, photoFormat: SizeChoice)

    /**
     * userId is nullable so logs can be sent before a user is known. stackTrace and cause are also
     * nullable and may be omitted.
     */
    suspend fun sendFullLogEvent(
            logDate: String, time: Long, userId: Long?, level: String, label: String,
            tag: String, message: String, stackTrace: String?, cause: String?, fatal: Boolean, appVersion: String, osVersion: Float
    )

    suspend fun sendExtendedEvent(key: String, zoom: PhotoSize, y: Crop, result: WarningResponse)

    suspend fun sendHeaderEvent(feature: String, intent: String, bkColor: String, fColor: String, mask: String, n: Int, old: String)

    /**
     * months may be null; month is still required alongside it.
     */
    suspend fun sendMultiSelectEvent(key: String, nb: String, action: String, type: String, month: String, months: Array<String>?)

    suspend fun sendYearEvent(key: String, count: String, orientation: SizeChoice)

    suspend fun sendCropEvent(key: String, size: PhotoSize, crop: Crop, warning: WarningKind)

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

    suspend fun sendEditEvent(key: String, source: PhotoSize, format: Crop)

    suspend fun sendErrorEvent(key: String)

    suspend fun sendPauseEvent()

    suspend fun sendPurchaseEvent(key: String, product: String, price: String, quantity: Int)

    suspend fun sendClickEvent()

    suspend fun sendCartEvent(key: String, code: SizeChoice, targetCode: String)

    suspend fun sendCloseEvent()

    suspend fun sendDisplayEvent()

    suspend fun sendDimensionEvent(width: Int, height: Int, reason: String, payload: String)

    suspend fun sendDownloadEvent(key: String, stage: String, message: String)

    suspend fun sendLocationsEvent(initCount: Array<LocationModel>)

    suspend fun sendFetchEvent()

    suspend fun sendLocationEvent(source: LocationModel)

    suspend fun sendOrderHistoryEvent(products: List<OrderHistorySummary>)

    suspend fun sendCartContentEvent(key: String, items: List<CartItem>)

    suspend fun sendCheckoutEvent(key: String, operator: String, qualifier: String, rules: Map<String, String>)

    suspend fun sendDeviceEvent(key: String, type: String, generation: String)

    suspend fun sendBackEvent()

    suspend fun sendBadgeEvent(key: String, position: String, slot: String, value: Int)

    suspend fun sendExperimentEvent(key: String, outcome: String, rule: String)

    suspend fun sendYieldEvent(key: String)

    /**
     * medium and path default to null, so callers may pass only key and source.
     */
    suspend fun sendAttributionEvent(key: String, source: Attribution, medium:  Map<String, String>? = null, path: String? = null)

    suspend fun sendKeyEvent(key: String, name: String)

    suspend fun sendKitEvent(key: String, LimitedItem: String)

    suspend fun sendPhotoEvent(key: String, picked: String, captured: String)

    suspend fun sendQuestionEvent(key: String, limit: String, maxItem: Int)

    suspend fun sendLabelEvent(key: String, restValue: String)

    suspend fun sendNoteEvent(key: String, noteType: String)

    suspend fun sendFetchStoresEvent(payload: Array<StoreModel>)

    suspend fun sendVoidEvent()

    suspend fun sendSyncEvent()

    suspend fun sendUndoEvent()

    suspend fun sendViewEvent()

    suspend fun sendAttributeResetEvent(key: String, value: String)

    suspend fun sendAttributeEvent(key: String, value: String)

    suspend fun sendPictureEvent(key: String, format: String, crop: String)

    suspend fun sendSkipEvent()

    suspend fun sendChoiceEvent(key: String)

    suspend fun sendExportEvent(key: String, format: String)

    suspend fun sendImportEvent(key: String, unit: String, trigger: String)

    suspend fun sendOpenEvent(key: String, name: String)

    suspend fun sendStatusEvent(key: String, scene: String)

    suspend fun sendFrameEvent(key: String, combination: String, user: String)

    suspend fun sendJoinEvent(key: String, source: String)

    suspend fun sendRecordEvent(key: String)

    suspend fun sendRotateEvent(key: String, angle: PhotoSize, direction: Crop)

    suspend fun sendTitleEvent(key: String)

    suspend fun sendUploadEvent()

    /**
     * Shares its parameter shape with sendWebViewEvent, so the method name is what tells the two
     * events apart.
     */
    suspend fun sendConsentOutEvent(value: String, period: String)
    suspend fun sendWebViewEvent(value: String, period: String)

    /**
     * Synchronous, unlike the event methods, so it sets state without sending anything.
     */
    fun setScreenSize(width: Int, height: Int)

    fun setAmount(key: String, label: String, type: String, amount: Double)

    suspend fun sendConfirmEvent()

    suspend fun sendDismissEvent()

    suspend fun sendRefreshEvent()

    suspend fun sendSelectEvent(key: String)

    suspend fun sendCountEvent(key: String, count: Int)

    suspend fun sendPositionEvent(key: String, position: Int)

    suspend fun sendSwitchEvent(key: String, enabled: Boolean)

    suspend fun sendOptInEvent(key: String, accepted: Boolean)

    suspend fun sendPreviewEvent(key: String, size: PhotoSize, crop: Crop)

    suspend fun sendPrintEvent(key: String, size: PhotoSize, crop: Crop)

    suspend fun sendResizeEvent(key: String, size: PhotoSize, crop: Crop)

    suspend fun sendSizeEvent(key: String, value: String, size: SizeChoice)

    suspend fun sendSelectionEvent(key: String, index: Int, value: String)

    suspend fun sendRangeEvent(start: Int, end: Int)

}
