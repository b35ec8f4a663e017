/*
 * Drives order flows end to end against the test backend. Orders are placed through the app's
 * repository with a generated PNG upload; then the main activity is opened on its Orders tab, and
 * rows, dialogs and details screens are tapped as a user would. The helpers share one pattern:
 * work runs suspend calls off the main thread and blocks until they finish, and lists are forced
 * through layout so their view holders exist before they are read. Other tests feed messages to
 * the push service, read feature flags from the local source, and point the remote config fetch at
 * a JSON file to reach the update screens.
 */
package com.quarera.photoprint.jobs

import android.Manifest
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cart2.CartItemCropInfoDomainModel
import app.catalog.gallery.CatalogGalleryDialogFragment
import app.image.Result
import app.orderhistory.CheckoutFragment
import app.orderhistory.SharedOrderHistoryViewModel
import app.orderhistory.ui.OrderActionListener
import app.orderhistory.ui.OrderHistoryDelegate
import app.showcase.ShowcaseActivity
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quarera.photoprint.fcm.FcmMessageService
import com.quarera.photoprint.showcase.ShowcaseView
import com.quarera.photoprint.ui.MainActivity
import com.quarera.photoprint.ui.forceupdate.ForceUpdateActivity
import com.quarera.photoprint.walmart.R
import com.quarera.uikit.statelayout.UIState
import domain.model.Order
import domain.model.OrderItem
import domain.model.OrderItemAssetCrop
import domain.model.OrderItemAssets
import domain.model.OrderStatusUpdateDomainModel
import domain.model.OrderUserDomainModel
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import orderdetails.OrderDetailsFragment
import orders.OrderUiModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Order history and details, push, feature flags, force update. */
@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest : JobsTestBase() {

    /**
     * Runs [block] on the IO dispatcher and polls until the job is done. A failed job also counts
     * as completed, so callers check the outcome themselves afterwards, as placeOrder does with
     * the server's order map.
     */
    private fun work(block: suspend () -> Unit) {
        val job = CoroutineScope(Dispatchers.IO).launch { block() }
        waitFor { job.isCompleted }
    }

    /** Places order [id] (by default one photo, two 4x6 prints) on the stand-in through the app's repository. */
    private fun placeOrder(id: String, items: (String) -> List<OrderItem> = { key ->
        listOf(OrderItem("print_4x6", "2", listOf(OrderItemAssets(key, OrderItemAssetCrop(0f, 0f, 60f, 40f)))))
    }) {
        // A 60x40 PNG made in memory; the default order line's crop 0,0,60,40 covers exactly this
        // bitmap.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The upload is keyed by the SHA-256 of its bytes plus .png, and the order line refers to
        // the same key, so the order's photo resolves to this stored upload.
        val hash = BackendServer.sha256(png)
        server.uploads["$hash.png"] = BackendServer.Upload(hash, png.size, "image/png", png)
        val order = Order(
            id, "store-1001", OrderUserDomainModel("ann@example.com", "Ann", "Lee", "+12175550100"),
            items("$hash.png"),
            null, null,
        )
        // Saving goes through the app's repository rather than writing the backend's map, so the
        // request path is exercised; the check then confirms that the order arrived.
        work { app.orderRepository.putOrder(id, order) }
        check(server.orders.containsKey(id))
    }

    private fun openOrdersTab(): Pair<MainActivity, CheckoutFragment> {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the menu item switches tabs as a tap would; the wait captures the fragment
        // once the container holds the order history screen.
        main.binding!!.bottomNavigationView.selectedItemId = R.id.navigation_orders
        var screen: CheckoutFragment? = null
        waitFor { (main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as? CheckoutFragment)?.also { screen = it } != null }
        return main to screen!!
    }

    /**
     * Measured with zero specs and then laid out at a phone size, so the RecyclerView creates its
     * visible rows; without this, findViewHolderForAdapterPosition returns null.
     */
    private fun rows(screen: CheckoutFragment): RecyclerView = screen.getBinding().orderHistoryRecyclerView.apply {
        measure(0, 0); layout(0, 0, 1080, 1920)
    }

    private fun confirmDialog() {
        // Waits for the newest dialog to be an AlertDialog and then presses its positive button;
        // the reorder confirmation is answered this way.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The shown rows as (order id, status label, picked-up button visible). */
    private fun shownRows(screen: CheckoutFragment): List<Triple<String, String, Boolean>> {
        // Rows are read after forcing layout, and each triple pairs the adapter's order id with
        // what the row's views show, so list order and rendered state are checked together.
        val list = rows(screen)
        return (0 until screen.ordersAdapter.itemCount).map { i ->
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            Triple(screen.ordersAdapter.getItem(i).id, row.findViewById<TextView>(R.id.orderStatusTextView).text.toString(),
                row.findViewById<View>(R.id.pickedUpButton).visibility == View.VISIBLE)
        }
    }

    @Test
    fun orderHistoryListsNewestFirstRefreshesMarksPickedUpAndReordersIntoTheCartBadge() {
        placeOrder("order-1")
        // A short gap between the two placements keeps their order times apart, so the
        // newest-first sort has one definite result: order-2 above order-1.
        Thread.sleep(20)
        placeOrder("order-2")
        // Only order-1 is moved to ready_for_pickup, so only its row should show the Picked up
        // button and the ready label.
        work { app.orderRepository.updateStatus("order-1", OrderStatusUpdateDomainModel("ready_for_pickup")) }
        check(server.orders.getValue("order-1")["status"] == "ready_for_pickup")
        val (main, screen) = openOrdersTab()
        waitFor { screen.ordersAdapter.itemCount == 2 }
        val printing = app.getString(R.string.order_history_status_printing)
        val ready = app.getString(R.string.order_history_status_ready)
        // Expected: order-2 first, still printing and without the button; order-1 second, ready
        // and with the button.
        assertEquals(listOf(Triple("order-2", printing, false), Triple("order-1", ready, true)), shownRows(screen))
        assertEquals(View.VISIBLE, screen.getBinding().orderHistoryRefreshView.visibility)

        // Pull to refresh shows an order placed meanwhile, on top.
        Thread.sleep(20)
        placeOrder("order-3")
        val refresh = screen.getBinding().orderHistoryRefreshView
        // The refresh listener is private inside SwipeRefreshLayout. Reading it by reflection lets
        // the test trigger the same callback a pull gesture would, without simulating touches.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        waitFor { screen.ordersAdapter.itemCount == 3 }
        // order-3 was placed last, so it leads and order-1 moves to position 2, the index used
        // below.
        assertEquals(listOf("order-3", "order-2", "order-1"), shownRows(screen).map { it.first })

        // The row's "picked up" button sends "picked_up"; the list reloads and shows the new status.
        rows(screen).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.pickedUpButton).performClick()
        // The button's request is confirmed on the server first. After that, the list must show
        // the picked label, and the button must be gone for that row.
        waitFor { server.orders.getValue("order-1")["status"] == "picked_up" }
        val picked = Triple("order-1", app.getString(R.string.order_history_status_picked), false)
        waitFor { shownRows(screen).getOrNull(2) == picked }

        // Reorder from the row: the dialog's positive button puts the order's photo in the cart and its badge.
        rows(screen).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.reorderButton).performClick()
        // The row at position 0 is order-3, a default order of one line with two 4x6 prints; the
        // reorder adds that line once the dialog is confirmed.
        confirmDialog()
        waitFor { app.cartManager.cartItems.isNotEmpty() }
        assertEquals("print_4x6", app.cartManager.cartItems.single().productId)
        assertEquals(2, app.cartManager.cartItems.single().quantity)
        // The single cart line has quantity 2 and the badge reads 2, so the badge counts printed
        // copies, not lines.
        val badge = main.binding!!.cartBadge
        waitFor { badge.visibility == View.VISIBLE && badge.text.toString() == "2" }
    }

    @Test
    fun withoutOrdersTheHistoryShowsItsEmptyState() {
        val (main, screen) = openOrdersTab()
        // The shared history view model belongs to the activity's store. Waiting for its Success
        // result first makes the EMPTY check below refer to a finished load rather than to the
        // initial state.
        val history = ViewModelProvider(main).get(SharedOrderHistoryViewModel::class.java)
        waitFor { history.orderHistory.value is Result.Success }
        val state = screen.getBinding().orderHistoryStateLayout
        waitFor { state.state == UIState.EMPTY }
        assertEquals(View.VISIBLE, state.emptyView!!.visibility)
        // In the empty state the refresh view and its list are hidden.
        assertEquals(View.GONE, screen.getBinding().orderHistoryRefreshView.visibility)
    }

    @Test
    fun eachOrderStatusHasItsHistoryLabelAndOnlyAReadyOrderOffersPickedUp() {
        // Rows are inflated with the app's theme through a wrapper around the application context,
        // since no activity is used here.
        val context = ContextThemeWrapper(app, R.style.AppTheme)
        val picked = mutableListOf<String>()
        // The listener records only which orders the Picked up button reports; the other callbacks
        // do nothing.
        val delegate = OrderHistoryDelegate(object : OrderActionListener {
            override fun onPickedUpButtonClicked(orderUiModel: OrderUiModel) { picked += orderUiModel.id }
            override fun onItemClicked(orderUiModel: OrderUiModel) {}
            override fun onReorderButtonClicked(orderId: String, orderStatus: String, itemCount: Int) {}
        })
        // Maps each status string to its expected label. Several statuses share a label: failed
        // and persisted both show processing, and paid and picked_up both show picked.
        val labels = mapOf(
            "posted" to R.string.order_history_status_printing, "persisted" to R.string.order_history_status_processing,
            "failed" to R.string.order_history_status_processing, "paid" to R.string.order_history_status_picked,
            "ready_for_pickup" to R.string.order_history_status_ready, "picked_up" to R.string.order_history_status_picked,
            "failed_permanently" to R.string.order_history_status_failed,
        )
        // Each status gets a fresh holder bound to a model whose id is the status itself, so the
        // clicks recorded in [picked] name the status whose row showed the button.
        val shown = labels.keys.associateWith { status ->
            val holder = delegate.createViewHolder(LayoutInflater.from(context), FrameLayout(context))
            delegate.bindViewHolder(holder, OrderUiModel(status, 0L, status, 1, 0.39f, "USD", listOf("${server.baseUrl}uploads/x"), true), 0)
            val button = holder.itemView.findViewById<View>(R.id.pickedUpButton)
            // Clicking only a visible button turns the picked list into a record of which statuses
            // offered it; the assertion expects just ready_for_pickup.
            if (button.visibility == View.VISIBLE) button.performClick()
            holder.itemView.findViewById<TextView>(R.id.orderStatusTextView).text.toString()
        }
        assertEquals(labels.mapValues { app.getString(it.value) }, shown)
        assertEquals(listOf("ready_for_pickup"), picked)

        // A row that showed Picked up for one ready order shows none for a ready order without it.
        val recycled = delegate.createViewHolder(LayoutInflater.from(context), FrameLayout(context))
        // The same holder is bound twice, first with the last model argument true and then false.
        // The button must end up GONE, so binding has to reset its visibility rather than only
        // ever show it.
        for (enabled in listOf(true, false)) delegate.bindViewHolder(recycled,
            OrderUiModel("ready-$enabled", 0L, "ready_for_pickup", 1, 0.39f, "USD", listOf("${server.baseUrl}uploads/x"), enabled), 0)
        assertEquals(View.GONE, recycled.itemView.findViewById<View>(R.id.pickedUpButton).visibility)
    }

    @Test
    fun reorderAddsTheOrderLinesWithTheirQuantityAndCropOrOnlyThoseOfTheGivenProduct() {
        // Order-1 gets two lines on the same photo: two 4x6 prints over the whole photo and three
        // 5x7 prints with a different crop, so a reorder filtered by product can be told apart
        // from a full one.
        placeOrder("order-1") { key ->
            listOf(
                OrderItem("print_4x6", "2", listOf(OrderItemAssets(key, OrderItemAssetCrop(0f, 0f, 60f, 40f)))),
                OrderItem("print_5x7", "3", listOf(OrderItemAssets(key, OrderItemAssetCrop(10f, 5f, 30f, 20f)))),
            )
        }
        val cart = app.cartManager
        work { app.productsManager.loadLocalProducts() }
        // With a product id, only the 5x7 line is copied: one cart line with quantity 3, carrying
        // the crop 10,5,30,20.
        work { cart.reorder("order-1", "print_5x7") }
        val line = cart.cartItems.single()
        assertEquals("print_5x7" to 3, line.productId to line.quantity)
        assertEquals(CartItemCropInfoDomainModel(10f, 5f, 30f, 20f), line.cropInfo)

        // With null, every line is copied, so the cart now holds the earlier 5x7 plus this
        // reorder's 4x6 and 5x7. Sorting by product id makes the comparison independent of
        // insertion order.
        work { cart.reorder("order-1", null) }
        assertEquals(listOf("print_4x6" to 2, "print_5x7" to 3, "print_5x7" to 3),
            cart.cartItems.map { it.productId to it.quantity }.sortedBy { it.first })

        // Taking the second reorder back keeps the first one's line and its photo.
        work { cart.removeLatestReorderedItems("order-1") }
        // Both reorders used the same order photo, so the file of the remaining line must not be
        // deleted along with the removed lines.
        assertEquals(listOf(line.itemId), cart.cartItems.map { it.itemId })
        assertTrue(File(line.imagePath).exists())
    }

    /** Opens the Orders tab and, from its history row, the details of order [id] once they are shown. */
    private fun openDetails(id: String): Pair<MainActivity, OrderDetailsFragment> {
        val (main, screen) = openOrdersTab()
        // Waits until the row for [id] is in the adapter and only then looks up its position,
        // because the history is sorted and the position depends on what else has been placed.
        waitFor { (0 until screen.ordersAdapter.itemCount).any { screen.ordersAdapter.getItem(it).id == id } }
        val position = (0 until screen.ordersAdapter.itemCount).first { screen.ordersAdapter.getItem(it).id == id }
        rows(screen).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        var details: OrderDetailsFragment? = null
        waitFor { (main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as? OrderDetailsFragment)?.also { details = it } != null }
        // Waiting for the store name text ties the return to the loaded details, not just to the
        // fragment's appearance.
        waitFor { details!!.getBinding().storeNameTextView.text.toString() == "PhotoMart Downtown" }
        return main to details!!
    }

    @Test
    fun orderDetailsShowEveryStatusAndOfferPickedUpAndFeedbackOnlyForAReadyOrder() {
        val labels = mapOf("posted" to R.string.order_details_order_printing,
            "failed_permanently" to R.string.order_details_order_failed, "ready_for_pickup" to R.string.order_details_order_ready)
        // Each order's id is its status, and the backend's record is then overwritten with that
        // status, so one placement per status gives a matching details screen.
        labels.keys.forEach { status -> placeOrder(status); server.orders.getValue(status)["status"] = status }
        for ((status, label) in labels) {
            // A fresh main activity is built for each status, and the details are opened through
            // the history row each time.
            val (main, details) = openDetails(status)
            val b = details.getBinding()
            assertEquals(app.getString(label), b.orderDetailsOrderStatusTextView.text.toString())
            // The default order has one line of two prints.
            assertEquals(listOf(2), details.orderItems.map { it.quantity })
            val shown = listOf(b.orderDetailsOrderStatusTextView, b.storeNameTextView, b.priceTextView, b.itemCountTextView,
                b.orderDetailsRecyclerView, b.contactSupportButton).map { it.isShown }
            // The status text is the assertion message, so a failure names the status that broke.
            assertEquals(status, List(6) { true }, shown)
            val ready = status == "ready_for_pickup"
            // Picked up and feedback are shown only for ready_for_pickup; other statuses continue
            // to the next iteration.
            assertEquals(status, listOf(ready, ready), listOf(b.pickedUpButton.isShown, b.sendFeedbackButton.isShown))
            if (!ready) continue

            // "Picked up" sends the status; the order is loaded again, shows it and offers picked up no more.
            b.pickedUpButton.performClick()
            // The label changing to picked up means the order was loaded again after the update,
            // not just that the click happened.
            waitFor { b.orderDetailsOrderStatusTextView.text.toString() == app.getString(R.string.order_details_order_picked_up) }
            assertEquals("picked_up", server.orders.getValue(status)["status"])
            assertEquals(listOf(false, true), listOf(b.pickedUpButton.isShown, b.contactSupportButton.isShown))

            b.contactSupportButton.performClick()
            // Support opens a chooser wrapping an email intent addressed to the app's support
            // string resource.
            val chooser = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertArrayEquals(arrayOf(app.getString(R.string.support_mail_adress)), email.getStringArrayExtra(Intent.EXTRA_EMAIL))

            b.storeAddressTextView.performClick()
            // The store address starts an intent aimed at the maps app package with a geo URI.
            val maps = shadowOf(main).nextStartedActivity
            assertEquals("com.google.android.apps.maps", maps.`package`)
            assertTrue(maps.data.toString(), maps.data.toString().startsWith("geo:39.80"))

            b.orderDetailsReorderButton.performClick()
            confirmDialog()
            waitFor { app.cartManager.cartItems.isNotEmpty() }
            // Only the ready iteration reaches the reorder, so the cart holds just this order's
            // one line with its quantity of 2.
            assertEquals(2, app.cartManager.cartItems.single().quantity)
        }
    }

    /**
     * The history toolbar's icon opens the showcase, which lists the product groups and the default product's sizes;
     * its Add to cart puts the photos picked in the catalog's photo picker in the cart as the chosen size.
     */
    @Test
    fun theHistoryToolbarShowcaseListsTheProductsAndAddsThePickedPhotosAsTheChosenSize() {
        // Registers the two-photo MediaStore provider from ShopJobsTest so the catalog photo
        // picker has two items to show.
        Robolectric.setupContentProvider(ShopJobsTest.PhotosProvider::class.java, MediaStore.AUTHORITY)
        val (main, screen) = openOrdersTab()
        screen.getBinding().orderHistoryMaterialToolbar.findViewById<View>(R.id.toolbarIcon).performClick()
        // The toolbar icon starts the showcase activity. Robolectric only records started
        // activities, so the test builds it from that recorded intent.
        val activity = Robolectric.buildActivity(ShowcaseActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The showcase view is the first child of the activity's content frame.
        val showcase = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ShowcaseView
        waitFor { showcase.isShown }
        showcase.findViewById<View>(R.id.showcaseOpenShowcaseLayout).performClick()
        waitFor { showcase.contentLayout!!.isShown }
        assertEquals("print_4x6", showcase.selectedProductId)
        // There are two product groups and three sizes for the default 4x6 product.
        assertEquals(listOf(2, 3), listOf(showcase.productGroupRecyclerView!!, showcase.sizesRecyclerView!!).map { it.adapter!!.itemCount })
        // Add to cart stands above the selected product's bar, not under it.
        val (add, bar) = listOf(R.id.showcaseAddToCartButton, R.id.showcasePreselectedProductsPreviewContainerLayout)
            .map { id -> IntArray(2).also { showcase.findViewById<View>(id).getLocationInWindow(it) } }
        // The add button's top plus its height must not pass the bar's top, with both positions
        // read in window coordinates.
        assertTrue(add[1] + showcase.findViewById<View>(R.id.showcaseAddToCartButton).height <= bar[1])
        // The third size (5x7), Add to cart, then two photos in the picker and its Add.
        showcase.sizesRecyclerView!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("print_5x7", showcase.selectedProductId)
        showcase.findViewById<View>(R.id.showcaseAddToCartButton).performClick()
        // The picker is looked up by tag in the showcase activity's own fragment manager, afresh
        // on each call.
        fun picker() = activity.supportFragmentManager.findFragmentByTag("CatalogPhotoGallery") as? CatalogGalleryDialogFragment
        waitFor { picker()?.imagesAdapter?.itemCount == 2 }
        val photos = picker()!!.requiredBinding.imagesRecyclerView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        photos.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { picker()!!.requiredBinding.addToCartButton.visibility == View.VISIBLE }
        picker()!!.requiredBinding.addToCartButton.performClick()
        // Both picked photos are added as the chosen 5x7 size, one cart line each.
        waitFor { app.cartManager.cartItems.size == 2 }
        assertEquals(listOf("print_5x7", "print_5x7"), app.cartManager.cartItems.map { it.productId })
    }

    /** An order photo that fails to load (its upload is gone from the backend) is tracked by the app's Glide module. */
    @Test
    fun anOrderPhotoThatFailsToLoadIsTrackedAsAnImageLoadFailure() {
        placeOrder("order-1")
        // Clearing the uploads leaves the order pointing at a photo the backend no longer holds,
        // so loading it fails.
        server.uploads.clear()
        val (_, screen) = openOrdersTab()
        waitFor { screen.ordersAdapter.itemCount == 1 }
        // Laying the rows out binds them, and binding starts loading the order photo.
        rows(screen)
        // The failure may be found in the app's local log store or may already have been sent to
        // the backend. Both sources are searched for the event with a photoUrl under the backend's
        // uploads path.
        waitFor {
            ((app.logsRepository.getLogs() as? Result.Success)?.data?.logs.orEmpty().map { it.event to it.value } +
                server.logs.map { it["event"] to it["value"] as Map<*, *> })
                .any { (event, value) -> event == "app_photo_loadFailed" && value["photoUrl"].toString().startsWith("${server.baseUrl}uploads/") }
        }
    }

    @Test
    fun anOrderStatusPushOpensTheMainScreenAndANewTokenIsRegistered() {
        // The messaging service is created directly, and its callbacks are called with built
        // messages.
        val service = Robolectric.buildService(FcmMessageService::class.java).create().get()
        // A push without a type is let pass.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf("title" to "Hello")).build())
        // Three status pushes in a row; the newest notification is shown and carries its own order.
        for (order in listOf("order-3", "order-2", "order-1")) service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
            .setData(mapOf("push_type" to "order_status", "title" to "Order $order was picked up", "orderId" to order)).build())
        // single() requires exactly one notification after four messages: the message without a
        // type shows nothing, and each status push replaces the previous one, so order-1, sent
        // last, is the one left.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The tap intent opens the main activity, marks its source as a notification and carries
        // the message data as JSON.
        assertTrue(intent.getBooleanExtra("notification_source", false))
        assertTrue(intent.getStringExtra("notification_data")!!.contains("\"orderId\":\"order-1\""))
        // Tapping it opens the main screen, which tracks the open with the message's data.
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // The opened event is searched for in the local logs and in the backend's received logs,
        // and it must mention order-1.
        waitFor {
            ((app.logsRepository.getLogs() as? Result.Success)?.data?.logs.orEmpty().map { it.event to it.value } +
                server.logs.map { it["event"] to it["value"] })
                .any { (event, value) -> event == "app_notifications_opened" && value.toString().contains("order-1") }
        }

        service.onNewToken("token-1")
        // The new token reaches the backend registered with type fcm.
        waitFor { server.tokens["token-1"]?.get("type") == "fcm" }
    }

    @Test
    fun theMainScreenLoadsTheFeatureFlagsAtStart() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Starting the activity triggers the flag load; the test then polls the local source.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        var cached: List<String>? = null
        // The cached flags are posted first; the backend's arrive after them.
        waitFor {
            // Each poll reads the local feature source off the main thread with work, which runs
            // its own waitFor inside this one. The outer loop ends once a non-empty list has been
            // cached.
            work { cached = (app.featuresLocalSource.getFeatures() as? util.result.SuccessFlow)?.value?.features?.map { it.id } }
            !cached.isNullOrEmpty()
        }
        assertEquals(listOf("screen_recording"), cached)
    }

    @Test
    fun anUnsupportedVersionOpensTheForceUpdateScreenWhoseButtonOpensTheStore() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The config file sets the minimum supported version to 9999, above the running app's
        // version, and adds a message for the update screen.
        val file = File(app.filesDir, "rc.json").apply { writeText("""{"minSupportedVersion": "9999", "minSupportedVersionMessage": "Please update"}""") }
        // The property names this file for the config fetch. It is cleared in finally so that it
        // does not carry over into later tests in the same JVM.
        System.setProperty(FirebaseRemoteConfig.FETCH_FILE_SETTING, file.path)
        try {
            app.remoteConfigManager.refresh(true)
            var next: Intent? = null
            // Each read of nextStartedActivity removes that intent, so any intents started before
            // the update screen are passed over until one targets ForceUpdateActivity.
            waitFor { shadowOf(main).nextStartedActivity?.also { next = it }?.component?.className == ForceUpdateActivity::class.java.name }
            assertEquals("Please update", next!!.getStringExtra("message"))

            val update = Robolectric.buildActivity(ForceUpdateActivity::class.java, next).setup().get()
            update.findViewById<View>(R.id.forceUpdateButton).performClick()
            // The update button's started intent carries the app's update URL as its data.
            assertEquals(app.getUpdateUrl(), shadowOf(update).nextStartedActivity.dataString)
        } finally {
            System.clearProperty(FirebaseRemoteConfig.FETCH_FILE_SETTING)
        }
    }

    @Test
    fun aRecommendedVersionAsksWithADialogWhoseUpdateButtonOpensTheStore() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Uses the same file mechanism, but here the recommended minimum is raised, which leads to
        // a dialog with the configured message instead of the update screen.
        val file = File(app.filesDir, "rc.json").apply { writeText("""{"minRecommendedVersion": "9999", "minRecommendedVersionMessage": "A new version is out"}""") }
        System.setProperty(FirebaseRemoteConfig.FETCH_FILE_SETTING, file.path)
        try {
            app.remoteConfigManager.refresh(true)
            waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("A new version is out", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            var next: Intent? = null
            // The first intent started after the dialog's button is taken, and its data must be
            // the update URL.
            waitFor { shadowOf(main).nextStartedActivity?.also { next = it } != null }
            assertEquals(app.getUpdateUrl(), next!!.dataString)
        } finally {
            System.clearProperty(FirebaseRemoteConfig.FETCH_FILE_SETTING)
        }
    }
}
