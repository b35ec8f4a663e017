package com.quarera.photoprint.jobs

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import app.domain.stores.StoresRepository
import app.selectstore.SelectStoreViewModel
import app.features.LiveDataObserver
import dialog.CouponErrorDialog
import network.ApiError
import store.ui.AddressUiModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import app.cart5.CartFragment
import app.checkout.order.OrderFragment
import app.ui.PreorderFeedbackFragment
import com.quarera.photoprint.walmart.databinding.FragmentPreorderFeedbackBinding
import checkout.thankyou.ThankYouFragment
import com.quarera.photoprint.ui.checkout.survey.SurveyFragment
import orderdetails.OrderDetailsFragment
import app.image.Result
import app.selectstore.SelectStoreFragment
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.quarera.photoprint.model.UserCheckoutStoreDomainModel
import com.quarera.photoprint.ui.MainActivity
import com.quarera.photoprint.ui.checkout.CheckoutActivity
import com.quarera.photoprint.walmart.R
import java.io.File
import java.time.Duration
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The checkout opened from the cart tab — store, order, coupon, survey, thank-you — and the
 * pre-order feedback dialog. Reading the photo needs the JVM flag --add-opens=java.base/java.io=ALL-UNNAMED
 * (Robolectric closes file descriptors through java.io), and the phone check needs libphonenumber's
 * metadata, which lives in its AAR's assets.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutJobsTest : JobsTestBase() {

    /** WorkManager with the app's configuration and executors: the workers run off the main thread, as in the app. */
    @Before
    fun testWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration, WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
    }

    private fun background(block: suspend () -> Unit) {
        val job = CoroutineScope(Dispatchers.IO).launch { block() }
        waitFor { job.isCompleted }
    }

    /** The network is up: the work waiting for it may run. */
    private fun networkUp() {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
            .forEach { driver.setAllConstraintsMet(it.id) }
    }

    /** One photo ([name], of [product], else the default) in the cart, then the cart tab's checkout button: the checkout with its order form. */
    private fun openCheckout(product: String? = null, name: String = "photo.jpg"): OrderFragment {
        val photo = File(app.filesDir, name)
        photo.outputStream().use { Bitmap.createBitmap(1200, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        background { app.productsManager.refreshProducts(true) } // from the stand-in, as the main screen does
        waitFor { app.productsManager.products.value != null }
        val productId = product ?: app.productsManager.getDefaultProductId()!!
        val cart = app.cartManager
        background { cart.addItemToCart(productId, 2, Uri.fromFile(photo).toString(), 1200, 1800, 1L, "gallery", null, false) }

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)
        main.binding!!.bottomNavigationView.selectedItemId = R.id.navigation_cart
        waitFor { (shown() as? CartFragment)?.binding != null }
        (shown() as CartFragment).binding!!.checkoutButton.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CheckoutActivity::class.java.name, intent.component!!.className)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        return checkout.supportFragmentManager.findFragmentById(R.id.checkoutFragmentContainer) as OrderFragment
    }

    /** Fills the form for [order] with a pickup store and [phone], and taps Place order. */
    private fun fillFormAndPlace(order: OrderFragment, phone: String) {
        order.sharedOrderViewModel.sendSelectedStore(
            UserCheckoutStoreDomainModel("store-1001", "100 Main St", "Springfield", "IL", "62701", null, "PhotoMart")
        )
        waitFor { order.sharedOrderViewModel.selectedStore.value?.data != null }
        with(order.requireBinding()) {
            firstNameEditText.setText("Ada")
            lastNameEditText.setText("Lovelace")
            emailEditText.setText("ada@example.com")
            phoneNumberEditText.setText(phone)
            orderPlaceOrderButton.performClick()
        }
    }

    /** Places the order with a valid form; returns once the stand-in has the order. */
    private fun placeOrder(order: OrderFragment) {
        val placed = server.orders.size
        fillFormAndPlace(order, "2172812345")
        waitFor(30) {
            networkUp()
            server.orders.size > placed && order.sharedOrderViewModel.orderResult.value is Result.Success
        }
    }

    /** The filled form places the order — the photo is uploaded, the order lands, the cart empties. */
    @Test
    fun placeOrderUploadsThePhotoPlacesTheOrderAndClearsTheCart() {
        placeOrder(openCheckout())
        waitFor { networkUp(); app.cartManager.cartItems.isEmpty() }
        val placed = server.orders.values.single()
        assertEquals("store-1001", (placed["store"] as Map<*, *>)["id"])
        assertEquals("Ada", (placed["user"] as Map<*, *>)["firstName"])
        // The order carries the photo under the key its upload got.
        val asset = ((placed["items"] as List<Map<*, *>>).single()["assets"] as List<Map<*, *>>).single()
        assertEquals(server.uploads.keys.single(), asset["storageKey"])
        assertTrue(server.uploads.values.single().bytes != null)
    }

    /** The order form opened from the cart shows its Place order button. */
    @Test
    fun theOrderFormShowsThePlaceOrderButton() {
        val order = openCheckout()
        val button = order.requireBinding().orderPlaceOrderButton
        assertEquals(app.getString(R.string.checkout_place_order), button.labelView!!.text.toString())
        assertEquals(app.getColor(R.color.white), button.labelView!!.currentTextColor)
        assertTrue(button.isShown && button.background != null)
        // The extra copies chosen on the form are read back after a restart, while the cart holds items.
        order.setCopiesCount(2)
        val restarted = checkout.CheckoutManager(app, app.keyValueStorage, app.deviceManager, app.orderRepository, app.cartManager)
        assertEquals(2, restarted.extraCopiesCount)
    }

    /** The clean-up work after an order succeeds; the next checkout starts afresh and its order lands under its own id. */
    @Test
    fun aSecondOrderLandsUnderItsOwnId() {
        placeOrder(openCheckout())
        val first = server.orders.keys.single()
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("order_$first").get() }
        waitFor(30) { networkUp(); work().all { it.state == WorkInfo.State.SUCCEEDED } } // place, clean cart, clean upload records
        val second = openCheckout(name = "second.jpg")
        assertNull(second.sharedOrderViewModel.orderResult.value)
        placeOrder(second) // tapped while the new photo's upload waits for the network
        assertEquals(server.orders.keys.single { it != first }, second.sharedOrderViewModel.orderResult.value!!.data)
    }

    /** After the order the stand-in's survey shows; the page's answer opens the placed order. */
    @Test
    fun surveyFollowsThePlacedOrderAndItsAnswerOpensTheOrder() {
        val order = openCheckout()
        placeOrder(order)
        val activity = order.requireActivity()
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.checkoutFragmentContainer)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the order screen waits 2 s
        waitFor { (shown() as? SurveyFragment)?.view != null }
        val webView = (shown() as SurveyFragment).bindingDelegate.requireBinding().surveyWebView
        waitFor { shadowOf(webView).lastLoadDataWithBaseURL != null || shadowOf(webView).lastLoadData != null }
        val page = shadowOf(webView).getJavascriptInterface("Android") as SurveyFragment.SurveyJavascriptInterface
        page.submit("good")
        val orderId = server.orders.keys.single()
        waitFor { (shown() as? OrderDetailsFragment)?.arguments?.getString("orderId") == orderId }
    }

    /** Lays out [list] and clicks its item at [position]. */
    private fun clickItem(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * A ZIP search lists its address, then the stores near it, the closed one not offered; the picked store
     * becomes the checkout store, back on the open checkout's order form.
     */
    @Test
    fun pickupStoreIsFoundByZipAndSavedForTheCheckout() {
        val order = openCheckout()
        order.requireBinding().orderSelectStoreLayout.performClick()
        val activity = order.requireActivity()
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.checkoutFragmentContainer)
        waitFor { (shown() as? SelectStoreFragment)?.view != null }
        val select = shown() as SelectStoreFragment
        select.binding.searchStoreEditText.setText("62704")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the search waits for typing to pause
        waitFor { (select.binding.storesRecyclerView.adapter?.itemCount ?: 0) > 0 }
        // While the screen is processing, a search result that arrives leaves the list as it is.
        val addresses = select.addressesAdapter.itemCount
        select.isProcessing = true
        LiveDataObserver(select, 6).onChanged(select.selectStoreViewModel.searchResults.value)
        assertEquals(addresses, select.addressesAdapter.itemCount)
        select.isProcessing = false
        clickItem(select.binding.storesRecyclerView, 0)
        waitFor { (select.binding.availableStoresRecyclerView.adapter?.itemCount ?: 0) > 0 }
        // Farthest: the Champaign store, which is closed; its row takes no tap.
        clickItem(select.binding.availableStoresRecyclerView, 3)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(select, shown())
        // Nearest first: the West store, which prints the cart's 4x6.
        shadowOf(activity).clearNextStartedActivities()
        clickItem(select.binding.availableStoresRecyclerView, 0)
        waitFor { shown() === order }
        assertNull(shadowOf(activity).nextStartedActivity) // no second checkout
        assertEquals("store-1002", order.sharedOrderViewModel.selectedStore.value!!.data!!.storeId)
        assertTrue(app.keyValueStorage.getString("user_checkout_store_key")!!.contains("store-1002"))
    }

    /** With the location permission granted, "current location" lists the stores near the device, nearest first. */
    @Test
    fun currentLocationListsTheStoresNearTheDevice() {
        val order = openCheckout()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        order.requireBinding().orderSelectStoreLayout.performClick()
        val activity = order.requireActivity()
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.checkoutFragmentContainer) as? SelectStoreFragment)?.view != null }
        val select = activity.supportFragmentManager.findFragmentById(R.id.checkoutFragmentContainer) as SelectStoreFragment
        select.binding.currentLocationLinearLayout.performClick()
        waitFor { app.locationManager.resultFlow.value is Result.Progress } // the lookup has started
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.FUSED_PROVIDER).apply { latitude = 39.77; longitude = -89.69 }
        )
        waitFor { (select.binding.availableStoresRecyclerView.adapter?.itemCount ?: 0) > 0 && select.storeDistanceJob?.isCompleted == true }
        val near = select.selectStoreViewModel.availableStores.value!!.data!!
        assertEquals("store-1002", near.first().storeId)
        assertEquals(near.size, select.binding.availableStoresRecyclerView.adapter!!.itemCount) // each store once
        assertTrue(select.binding.currentLocationLinearLayout.isEnabled) // the button is ready again
    }

    /**
     * The coupon section waits for its flag (off as the app answers it). A typed coupon code is applied by
     * the stand-in for one copy of the cart; the form shows the discount for all copies, and the placed order costs
     * what the form showed.
     */
    @Test
    fun typedCouponIsAppliedAndThePlacedOrderCostsWhatTheFormShowed() {
        val order = openCheckout()
        with(order.requireBinding()) {
            assertFalse(orderCouponContainerLayout.isVisible) // behind the coupon flag
            orderStepperLayout.findViewById<View>(R.id.increaseQuantityButton).performClick() // one extra copy
            order.showCouponInput() // what the add-coupon button does
            couponEditText.setText("welcome10")
            orderApplyCouponButton.performClick()
            waitFor { order.sharedOrderViewModel.couponState.value is Result.Success }
            val applied = order.sharedOrderViewModel.couponState.value!!.data!!
            assertEquals("WELCOME10", applied.coupon.code)
            assertFalse(orderCouponProgressView.isVisible)
            // Two 4x6 prints at 0.39 for each copy, 10% off.
            assertEquals(0.78, applied.orderPrice.total, 0.001)
            assertEquals(0.70, applied.orderPrice.discountedTotal, 0.001)
            // Both copies: $1.56, of which the coupon saves $0.16.
            assertEquals("$1.56", orderTotalPriceTextView.text.toString())
            assertTrue(orderCouponDiscountTextView.isVisible && orderCouponDiscountTextView.text.startsWith("You save $0.16"))
        }
        placeOrder(order)
        assertEquals(1.40, server.orders.values.single()["total"] as Double, 0.001) // 1.56 - 0.16
    }

    /** The events the app has tracked: those still queued on the device and those posted to the stand-in. */
    private fun tracked(event: String): List<Map<String, Any?>> =
        (app.logsRepository.getLogs() as? Result.Success)?.data?.logs.orEmpty().filter { it.event == event }.map { it.value } +
            server.logs.filter { it["event"] == event }.map { it["value"] as Map<String, Any?> }

    /** The order status screen shows the pickup store; a low rating asks for written feedback, which is tracked. */
    @Test
    fun thankYouShowsTheStoreAndLowRatingFeedbackIsTracked() {
        val order = openCheckout()
        placeOrder(order)
        val activity = order.requireActivity()
        val orderId = server.orders.keys.single()
        app.navigationManager.showOrderStatus(activity, orderId) // the order screen's way on when no survey is loaded
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.checkoutFragmentContainer) as? ThankYouFragment)?.view != null }
        val thankYou = activity.supportFragmentManager.findFragmentById(R.id.checkoutFragmentContainer) as ThankYouFragment
        with(thankYou.bindingHolder.requireBinding()) {
            assertEquals("100 Main St", thankYouStoreStreetAddressTextView.text.toString())
            assertFalse(thankYouFeedbackEditText.isShown || thankYouSubmitButton.isShown || thanksTextView.isShown) // not before a rating
            thankYouRateExperienceRatingBar.rating = 3f
            assertTrue(thankYouFeedbackEditText.isShown)
            thankYouFeedbackEditText.setText("Colours were a bit dark")
            thankYouSubmitButton.performClick()
            assertTrue(thanksTextView.isShown)
        }
        waitFor { tracked("ui_thankYou_experienceRated").isNotEmpty() }
        val rated = tracked("ui_thankYou_experienceRated").single()
        assertEquals(orderId, rated["orderId"])
        assertEquals("3", rated["rating"])
        assertEquals("Colours were a bit dark", rated["feedbackMessage"])
    }

    /**
     * The pre-order feedback dialog on the main screen refuses an empty text (the field is
     * flagged, nothing is tracked, the dialog stays), then sends the written feedback and the e-mail.
     */
    @Test
    fun preorderFeedbackRefusesAnEmptyTextAndTracksAFilledOne() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = PreorderFeedbackFragment()
        app.navigationManager.showDialog(main, dialog)
        waitFor { dialog.view != null }
        val binding = FragmentPreorderFeedbackBinding.bind(dialog.requireView())
        binding.feedbackMessageEditText.setText("  ")
        binding.feedbackEmailEditText.setText("ada@example.com")
        binding.feedbackSubmitTextView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(binding.feedbackMessageEditText.compoundDrawables[2] != null)
        assertTrue(dialog.isAdded)
        assertTrue(tracked("app_feedback_submitted").isEmpty())

        binding.feedbackMessageEditText.setText("More square sizes please")
        binding.feedbackEmailEditText.setText("ada@example.com")
        binding.feedbackSubmitTextView.performClick()
        waitFor { tracked("app_feedback_submitted").isNotEmpty() && !dialog.isAdded }
        val sent = tracked("app_feedback_submitted").single()
        assertEquals("More square sizes please", sent["feedback"])
        assertEquals("ada@example.com", sent["userEmail"])
    }

    /** A store near the address that cannot print a cart product is listed as unavailable. */
    @Test
    fun aStoreLackingACartProductIsListedUnavailable() {
        openCheckout("print_5x7")
        // The stand-in leaves out stores lacking a product; here it is asked for every store near the point.
        val everyStore = object : StoresRepository by app.storesRepository {
            override suspend fun getStores(brand: String, sort: String, ids: List<String>) = app.storesRepository.getStores(brand, sort, emptyList())
        }
        val model = SelectStoreViewModel.SelectStoreViewModelFactory(app, everyStore, app.cartManager, app.locationRepository)
            .create(SelectStoreViewModel::class.java)
        model.selectAddress(AddressUiModel("Springfield, IL 62704", 39.77, -89.69))
        waitFor { model.availableStores.value is Result.Success }
        val stores = model.availableStores.value!!.data!!.associateBy { it.storeId }
        assertFalse(stores.getValue("store-1002").isAvailable) // West prints no 5x7
        assertTrue(stores.getValue("store-1001").isAvailable)
    }

    /**
     * A blank search asks nothing; a search that finds no place leaves the current-location button ready;
     * location denied for good, that button opens the app settings and fetches nothing.
     */
    @Test
    fun emptySearchesAndDeniedLocationLeaveTheStoreScreenAsItIs() {
        val order = openCheckout()
        order.requireBinding().orderSelectStoreLayout.performClick()
        val activity = order.requireActivity()
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.checkoutFragmentContainer) as? SelectStoreFragment)?.view != null }
        val select = activity.supportFragmentManager.findFragmentById(R.id.checkoutFragmentContainer) as SelectStoreFragment
        select.binding.searchStoreEditText.setText("   ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(select.selectStoreViewModel.searchResults.value)
        assertEquals(0, select.binding.storesRecyclerView.adapter!!.itemCount)
        select.binding.searchStoreEditText.setText("Peoria")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { select.selectStoreViewModel.searchResults.value is Result.Success }
        assertEquals(0, select.binding.storesRecyclerView.adapter!!.itemCount)
        assertTrue(select.binding.currentLocationLinearLayout.isEnabled)

        select.binding.currentLocationLinearLayout.performClick()
        val asked = shadowOf(activity).lastRequestedPermission!!
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        select.binding.currentLocationLinearLayout.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertSame(asked, shadowOf(activity).lastRequestedPermission)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertTrue(select.binding.currentLocationLinearLayout.isEnabled)
        assertNull(select.selectStoreViewModel.availableStores.value)
    }

    /** The order form's check: a number that is no valid US phone is flagged, a malformed e-mail refused; nothing is placed. */
    @Test
    fun invalidPhoneOrEmailIsFlaggedAndNothingIsPlaced() {
        val order = openCheckout()
        fillFormAndPlace(order, "1234567890") // no US area code starts with 1
        with(order.requireBinding()) {
            assertTrue(phoneNumberEditText.compoundDrawables[2] != null)
            phoneNumberEditText.setText("2172812345")
            emailEditText.setText("ada.example.com")
            orderPlaceOrderButton.performClick()
            assertTrue(orderPlaceOrderButton.isEnabled)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        networkUp()
        assertNull(order.sharedOrderViewModel.orderResult.value)
        assertTrue(server.orders.isEmpty() && server.uploads.isEmpty())
    }

    /** A refused code opens the coupon error dialog; with no network only a notice shows, no dialog. */
    @Test
    fun refusedCouponOpensTheErrorDialogAndANetworkFailureDoesNot() {
        val order = openCheckout()
        val activity = order.requireActivity()
        order.showCouponInput()
        with(order.requireBinding()) {
            couponEditText.setText("NOPE")
            orderApplyCouponButton.performClick()
            waitFor { order.sharedOrderViewModel.couponState.value is Result.Failure }
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val refused = ShadowDialog.getLatestDialog()
            assertTrue(activity.supportFragmentManager.fragments.any { it is CouponErrorDialog })
            refused.dismiss()
            server.stop()
            couponEditText.setText("WELCOME10")
            orderApplyCouponButton.performClick()
            waitFor { (order.sharedOrderViewModel.couponState.value as? Result.Failure)?.throwable is ApiError.Network }
            assertSame(refused, ShadowDialog.getLatestDialog())
            assertTrue(orderApplyCouponButton.isEnabled)
        }
    }

    /** Five stars is tracked and goes to the review; without Play's review flow the store page opens. */
    @Test
    fun fiveStarsIsTrackedAndOpensTheStoreReview() {
        val order = openCheckout()
        placeOrder(order)
        val activity = order.requireActivity()
        app.navigationManager.showOrderStatus(activity, server.orders.keys.single())
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.checkoutFragmentContainer) as? ThankYouFragment)?.view != null }
        val thankYou = activity.supportFragmentManager.findFragmentById(R.id.checkoutFragmentContainer) as ThankYouFragment
        shadowOf(activity).clearNextStartedActivities()
        with(thankYou.bindingHolder.requireBinding()) {
            thankYouRateExperienceRatingBar.rating = 5f
        }
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val review = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, review.action)
        assertEquals(app.reviewLink(), review.dataString)
        waitFor { tracked("ui_thankYou_experienceRated").isNotEmpty() }
        assertEquals("5", tracked("ui_thankYou_experienceRated").single()["rating"])
    }
}
