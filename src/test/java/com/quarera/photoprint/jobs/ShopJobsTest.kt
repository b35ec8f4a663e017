/*
 * Exercises the shopping screens end to end. MainActivity is started against a test MediaStore
 * provider that lists two 3000x2000 photos and serves a freshly written JPEG for each; the tests
 * then tap through the catalog, the gallery's product showcase, the cart rows and the crop screen.
 * startMain must run first, since it sets [main], which shown and the tab helpers read. Cart lines
 * are added either through those screens or directly on the cart manager from an IO coroutine.
 * Every check waits with waitFor because loading and cart updates finish off the main thread.
 */
package com.quarera.photoprint.jobs

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.cart5.CartFragment
import app.catalog.CatalogDetailsFragment
import app.catalog.gallery.CatalogGalleryDialogFragment
import app.catalog2.CatalogFragment
import com.quarera.photoprint.ui.MainActivity
import com.quarera.photoprint.ui.crop.UCropActivity
import com.quarera.photoprint.walmart.R
import com.quarera.uikit.Stepper
import crop.CropInfo
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ui.gallery.GalleryFragment

/** Catalog, catalog photo picker, gallery product selector, crop. */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest : JobsTestBase() {

    /**
     * Set by startMain; every helper that reads the main screen needs that call to have happened
     * first.
     */
    private lateinit var main: MainActivity

    companion object {
        /** The pictures' bytes: a real 3000x2000 JPEG. */
        fun photoFile(): File = File.createTempFile("photo", ".jpg").also {
            // Each call writes a new temp file, so every stream opened for a MediaStore photo
            // reads its own copy of the same image.
            ImageIO.write(BufferedImage(3000, 2000, BufferedImage.TYPE_INT_RGB), "jpg", it)
        }
    }

    /** The device's photos as MediaStore lists them: two landscape pictures. */
    class PhotosProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? {
            // Only the image collection URI is answered; any other URI gets null.
            if (uri != MediaStore.Images.Media.EXTERNAL_CONTENT_URI) return null
            // Columns follow the caller's projection, and a projected column missing from the row
            // map is filled with null.
            val cursor = MatrixCursor(projection)
            for (id in 1L..2L) {
                // Rows have ids 1 and 2, both 3000x2000 with orientation 0, and the date added
                // rises with the id.
                val row = mapOf(
                    MediaStore.Images.ImageColumns._ID to id, MediaStore.Images.ImageColumns.DISPLAY_NAME to "p$id.jpg",
                    MediaStore.Images.ImageColumns.SIZE to 500_000L, MediaStore.Images.ImageColumns.WIDTH to 3000,
                    MediaStore.Images.ImageColumns.HEIGHT to 2000, MediaStore.Images.ImageColumns.DATE_ADDED to 1_700_000_000L + id,
                    MediaStore.Images.ImageColumns.ORIENTATION to 0, MediaStore.Images.ImageColumns.DATA to "/sdcard/DCIM/p$id.jpg"
                )
                cursor.addRow(projection!!.map { row[it] })
            }
            return cursor
        }
        /**
         * Read-only: nothing can be inserted, deleted or updated.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)

    private fun startMain(grant: Boolean = true): ActivityController<MainActivity> {
        // The provider answers queries, while the resolver's stream suppliers serve the bytes for
        // each photo's content URI. Both are set up, because listing photos and opening them go
        // through different paths.
        Robolectric.setupContentProvider(PhotosProvider::class.java, MediaStore.AUTHORITY)
        for (id in 1L..2L) {
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { photoFile().inputStream() }
        }
        // Skipped when grant is false, so the permission flow can be tested.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        return controller
    }

    /** Puts photo [photo] of MediaStore in the cart as [quantity] of [productId] (with [crop]), as the shop screens do. */
    private fun addToCart(productId: String, quantity: Int, photo: Long, crop: CropInfo? = null) {
        // The photo is passed as its content URI string, with the 3000x2000 size the provider
        // reports for it.
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo).toString()
        val added = CoroutineScope(Dispatchers.IO).launch {
            app.cartManager.addItemToCart(productId, quantity, uri, 3000, 2000, photo, "gallery", crop, false)
        }
        // Blocks until the coroutine finishes. A failed add also ends the wait, so the test's
        // later cart checks are what catch it.
        waitFor { added.isCompleted }
    }

    /** Opens the cart tab and waits for [rows] rows, laid out. */
    private fun openCart(rows: Int): CartFragment {
        main.binding!!.bottomNavigationView.selectedItemId = R.id.navigation_cart
        // Waits for the exact row count, then lays the list out so that row() finds holders.
        waitFor { (shown() as? CartFragment)?.cartAdapter?.itemCount == rows }
        return (shown() as CartFragment).also { layOut(it.requireBinding().cartRecyclerView) }
    }

    /**
     * Requires the list to be laid out already; a position with no holder fails on the non-null
     * assertion.
     */
    private fun row(cart: CartFragment, position: Int): View =
        cart.requireBinding().cartRecyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    /** Lays [list] out at a phone size so that its rows exist. */
    private fun layOut(list: RecyclerView) {
        // Exact 1080x1920 specs make the list fill a phone-sized area regardless of its own layout
        // params.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /** Opens the catalog tab, taps the first catalog item, then its first product chip. */
    private fun openCatalogDetails(): CatalogDetailsFragment {
        startMain()
        main.binding!!.bottomNavigationView.selectedItemId = R.id.navigation_catalog
        // The catalog must have items before its first row can be tapped.
        waitFor { (shown() as? CatalogFragment)?.catalogAdapter?.itemCount?.let { it > 0 } == true }
        val list = (shown() as CatalogFragment).requireBinding().catalogRecyclerView
        layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The details count as open once their product chip list has at least one item.
        waitFor { (shown() as? CatalogDetailsFragment)?.binding?.productsRecycler?.adapter?.itemCount?.let { it > 0 } == true }
        val details = shown() as CatalogDetailsFragment
        val chips = details.binding.productsRecycler
        layOut(chips)
        chips.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The chip tap is confirmed through the view model's selected product id rather than
        // through the view.
        waitFor { details.catalogDetailsViewModel.selectedProductItemId != null }
        return details
    }

    @Test
    fun catalogItemOpensItsDetailsWithProductChips() {
        val details = openCatalogDetails()
        // Only the name text is checked, as proof that the details loaded for the tapped item.
        assertTrue(details.binding.nameText.text.isNotEmpty())
    }

    @Test
    fun catalogPhotoPickerAddsTheChosenPhotosForTheChosenProduct() {
        val details = openCatalogDetails()
        // Read before opening the picker, so that the added lines can be compared with the chosen
        // product.
        val productId = details.catalogDetailsViewModel.selectedProductItemId
        details.binding.selectButton.performClick()

        // The picker is a child of the details fragment and is found by its tag.
        fun picker() = details.childFragmentManager.findFragmentByTag("CatalogPhotoGallery") as? CatalogGalleryDialogFragment
        // Two items, matching the two photos of the test provider.
        waitFor { picker()?.imagesAdapter?.itemCount == 2 }
        // No photo chosen yet: no add button.
        assertEquals(View.GONE, picker()!!.requiredBinding.addToCartButton.visibility)
        val photos = picker()!!.requiredBinding.imagesRecyclerView
        layOut(photos)
        photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        photos.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { picker()!!.requiredBinding.addToCartButton.visibility == View.VISIBLE }
        picker()!!.requiredBinding.addToCartButton.performClick()

        waitFor { app.cartManager.cartItems.size == 2 }
        // Each picked photo becomes its own line of quantity 1 for the chosen product.
        assertTrue(app.cartManager.cartItems.all { it.productId == productId && it.quantity == 1 })
        // Two lines of one each give a badge of 2.
        waitFor { main.binding!!.cartBadge.text.toString() == "2" }
        // The picker closes and the catalog list shows again.
        waitFor { shown() is CatalogFragment }
    }

    @Test
    fun galleryPhotosGoThroughTheProductSelectorIntoTheCartAsTheChosenProduct() {
        startMain()
        // The gallery's adapter holds the two provider photos.
        waitFor { (shown() as? GalleryFragment)?.productAdapter?.itemCount == 2 }
        val gallery = shown() as GalleryFragment
        val photos = gallery.requiredBinding.imagesRecyclerView
        val showcase = gallery.requiredBinding.showCaseView
        /** Taps photo [position], opens the selector, taps entry [choice] of [list] and Add. */
        fun add(position: Int, list: RecyclerView, choice: Int) {
            layOut(photos)
            photos.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // Tapping a photo shows the showcase with a preselected product.
            waitFor { showcase.visibility == View.VISIBLE && showcase.selectedProductId != null }
            // The loading dialog of the tap is gone, the showcase is free to use.
            waitFor { ShadowDialog.getLatestDialog()?.isShowing != true }
            // Opening the showcase expands its lists; [list] is laid out before tapping entry
            // [choice] so that its holder exists.
            showcase.findViewById<View>(R.id.showcaseOpenShowcaseLayout).performClick()
            layOut(list)
            list.findViewHolderForAdapterPosition(choice)!!.itemView.performClick()
            showcase.findViewById<View>(R.id.showcaseAddToCartButton)!!.performClick()
            // The showcase hides after Add, which marks the end of one round.
            waitFor { showcase.visibility != View.VISIBLE }
        }
        // The first photo as the third size of the prints (5x7).
        add(0, showcase.sizesRecyclerView!!, 2)
        waitFor { app.cartManager.cartItems.size == 1 }
        val item = app.cartManager.cartItems.single()
        assertEquals("print_5x7", item.productId)
        // The cart line keeps the photo's content URI as its image path.
        assertEquals("content://media/external/images/media/1", item.imagePath)
        waitFor { main.binding!!.cartBadge.let { it.visibility == View.VISIBLE && it.text.toString() == "1" } }
        // The photo put in the cart is marked, the other is not.
        fun marked(position: Int): Boolean {
            layOut(photos)
            // cartImageView on a photo cell is the in-cart mark. Layout is forced again on each
            // call because the cells may have been rebound after the cart changed.
            return photos.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.cartImageView).visibility == View.VISIBLE
        }
        waitFor { marked(0) }
        assertTrue(!marked(1))
        // The second photo as the second group (posters).
        add(1, showcase.productGroupRecyclerView!!, 1)
        waitFor { app.cartManager.cartItems.size == 2 }
        // The second photo's line is the one whose id differs from the first line's, and group 1
        // made it poster_16x20.
        assertEquals("poster_16x20", app.cartManager.cartItems.single { it.itemId != item.itemId }.productId)
    }

    /** Native graphics: uCrop decodes the photo itself, from its file descriptor. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cropOfOneCartItemStartsOnItsSavedCropInsideThePhotoAndChangesOnlyThatItem() {
        startMain()
        waitFor { app.productsManager.products.value != null }
        // One photo as 4x6 and as 5x7, the 5x7 with a saved crop on the photo's left edge
        // (7:5 on the 3000x2000 photo).
        addToCart("print_4x6", 1, 1)
        // Worked numbers: 0.5 of the width is 1500 px, and 0.5 × 3000/2000 × 5/7 ≈ 0.536 of the
        // height is about 1071 px. The frame is therefore 7:5, and its bottom sits at about 0.736.
        val saved = CropInfo(0f, 0.2f, 0.5f, 0.2f + 0.5f * 3000 / 2000 * 5 / 7)
        addToCart("print_5x7", 1, 1, saved)
        val cart = app.cartManager
        val fourBySix = cart.cartItems.single { it.productId == "print_4x6" }
        val fiveBySeven = cart.cartItems.single { it.productId == "print_5x7" }
        val screen = openCart(2)
        // The two rows are told apart by product name, so no row order is assumed.
        val row = (0..1).map { row(screen, it) }.single { it.findViewById<TextView>(R.id.productNameTextView2).text.contains("5x7") }
        row.findViewById<View>(R.id.productImageView)!!.performClick()

        // The crop screen opens as the cart starts it, and uCrop loads the photo itself.
        val started = shadowOf(main).nextStartedActivityForResult
        // The cart starts the crop screen for a result, using the main activity's crop request
        // code.
        assertEquals(MainActivity.CROP_REQUEST, started.requestCode)
        val crop = Robolectric.buildActivity(UCropActivity::class.java, started.intent).setup().get()
        // Either the hint or the warning appears once uCrop has loaded the photo.
        waitFor { crop.binding.cropHintContainerLayout.visibility == View.VISIBLE || crop.warningVisible }
        // A sharp photo: no low-resolution warning; the frame starts on the saved crop.
        assertTrue(!crop.warningVisible)
        val start = crop.cropView.currentCropInfo()
        assertEquals(saved.left, start.left, 0.01f)
        assertEquals(saved.top, start.top, 0.01f)
        assertEquals(saved.bottom, start.bottom, 0.01f)
        crop.findViewById<View>(R.id.cropDoneTextView)!!.performClick()
        // Robolectric does not pass results between activities, so the crop's result code and
        // intent are handed to the main activity as they would arrive.
        shadowOf(main).receiveResult(started.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        // The 5x7 is replaced by one with the crop done on the crop screen; the 4x6 stays.
        waitFor { cart.cartItems.none { it.itemId == fiveBySeven.itemId } }
        // The replacing 5x7 line carries the crop screen's final left edge as its x.
        assertEquals(crop.cropView.currentCropInfo().left, cart.cartItems.single { it.productId == "print_5x7" }.cropInfo.x, 0.001f)
        // The 4x6 line is compared whole with its earlier value, showing that the crop left it
        // untouched.
        assertEquals(fourBySix, cart.cartItems.single { it.productId == "print_4x6" })
    }

    @Test
    fun galleryAsksForThePermissionShowsWhatIsNeededWhenDeniedAndThePhotosOnceGranted() {
        startMain(grant = false)
        waitFor { shown() is GalleryFragment }
        val gallery = shown() as GalleryFragment
        // The request made at start is kept so its code can be reused when the permission is
        // granted below.
        val asked = shadowOf(main).lastRequestedPermission
        assertTrue(Manifest.permission.READ_EXTERNAL_STORAGE in asked.requestedPermissions)
        waitFor { gallery.requiredBinding.imagesStateLayout.findViewById<View>(R.id.galleryPermissionsNeededState)?.visibility == View.VISIBLE }
        // The state's settings button asks through the main screen again.
        gallery.requiredBinding.imagesStateLayout.findViewById<View>(R.id.openSettingsButton).performClick()
        val again = shadowOf(main).lastRequestedPermission
        val settings = shadowOf(main).peekNextStartedActivity()
        // The settings button may either request again with the photos request code or open the
        // app's details settings; the test accepts both.
        assertTrue(again.requestCode == MainActivity.PHOTOS_PERMISSION_REQUEST ||
            settings?.action == android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The result is delivered by hand with the first request's code, because Robolectric only
        // records permission requests and does not answer them.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The photos show as soon as the permission is granted.
        waitFor { gallery.productAdapter.itemCount == 2 }
        // Once the photos appear, the permission state is hidden.
        assertEquals(View.GONE, gallery.requiredBinding.imagesStateLayout.findViewById<View>(R.id.galleryPermissionsNeededState).visibility)
    }

    @Test
    fun gallerySuggestsTheSquareProductAndConvertsOnConfirm() {
        startMain()
        waitFor { (shown() as? GalleryFragment)?.productAdapter?.itemCount == 2 }
        val gallery = shown() as GalleryFragment
        val cart = app.cartManager
        val added = CoroutineScope(Dispatchers.IO).launch {
            // A square 1000x1000 photo is preselected and added as 4x6 with the flag set to true.
            cart.preselectItem("/photos/square.jpg", 1000, 1000, "userLibrary")
            cart.addItemsToCart("print_4x6", cart.preselectedItems, true)
        }
        waitFor { added.isCompleted }

        val suggestion = gallery.requiredBinding.squareConversionView
        // The suggestion counts as shown only when both its content layout and its suggestion view
        // are visible.
        waitFor { suggestion.contentLayout?.visibility == View.VISIBLE && suggestion.suggestionView?.visibility == View.VISIBLE }
        assertTrue(suggestion.titleView!!.text.contains("4x4"))
        suggestion.findViewById<View>(R.id.confirmTextView).performClick()
        // Confirming swaps the 4x6 line for a single print_4x4 line.
        waitFor { cart.cartItems.singleOrNull()?.productId == "print_4x4" }
    }

    @Test
    fun cartRowsChangeQuantityAndProductAndAreRemovedOnlyAfterConfirmation() {
        startMain()
        waitFor { app.productsManager.products.value != null }
        // Two 4x6 lines of quantity 1, one per photo.
        addToCart("print_4x6", 1, 1)
        addToCart("print_4x6", 1, 2)
        val screen = openCart(2)
        val binding = screen.requireBinding()
        val cart = app.cartManager
        // Served 4x6 at 0.39 each.
        waitFor { binding.priceText.text.contains("0.78") }

        row(screen, 0).findViewById<Stepper>(R.id.borderedCartItemStepperLayout).findViewById<View>(R.id.increaseQuantityButton).performClick()
        // Row 0 goes to quantity 2, so the total is 3 × 0.39 = 1.17.
        waitFor { binding.priceText.text.contains("1.17") }
        // Laid out again after each change, so that row() finds holders once the list has updated.
        layOut(binding.cartRecyclerView)
        row(screen, 0).findViewById<Stepper>(R.id.borderedCartItemStepperLayout).findViewById<View>(R.id.decreaseQuantityButton).performClick()
        // Back to 2 × 0.39 = 0.78.
        waitFor { binding.priceText.text.contains("0.78") }

        // Change product: the row's menu opens the showcase, a 5x7 size is chosen and confirmed.
        layOut(binding.cartRecyclerView)
        row(screen, 0).findViewById<View>(R.id.productNameLayout).performClick()
        // The row's menu is a popup window, reached through the latest popup Robolectric recorded.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.changeProductAndSizeLayout).performClick()
        val showcase = binding.showCaseView
        waitFor { showcase.visibility == View.VISIBLE && showcase.sizesRecyclerView?.adapter?.itemCount?.let { it > 0 } == true }
        val sizes = showcase.sizesRecyclerView!!
        // Sizes are tapped in order until the showcase reports print_5x7. The check comes before
        // each tap, so the loop stops right after the matching one.
        for (position in 0 until sizes.adapter!!.itemCount) {
            if (showcase.selectedProductId == "print_5x7") break
            layOut(sizes)
            sizes.findViewHolderForAdapterPosition(position)?.itemView?.performClick()
        }
        assertEquals("print_5x7", showcase.selectedProductId)
        showcase.findViewById<View>(R.id.showcaseChangeOrAddProductButton).performClick()
        // The change replaces the row's product in place: there are still two lines, one of them
        // 5x7.
        waitFor { cart.cartItems.count { it.productId == "print_5x7" } == 1 && cart.cartItems.size == 2 }
        // 1.49 + 0.39
        waitFor { binding.priceText.text.contains("1.88") }

        // Remove: the menu asks first; only the positive button removes the item.
        layOut(binding.cartRecyclerView)
        row(screen, 1).findViewById<View>(R.id.productNameLayout).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.removeLayout).performClick()
        // Right after the menu tap, the dialog is showing and both lines are still there.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(ask.isShowing)
        assertEquals(2, cart.cartItems.size)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The item leaves both the manager and the adapter only after the positive button.
        waitFor { cart.cartItems.size == 1 && screen.cartAdapter.itemCount == 1 }
    }

    @Test
    fun theEmptyCartLeadsBackToThePhotos() {
        startMain()
        // Zero rows is the expected count for a fresh cart.
        val binding = openCart(0).requireBinding()
        waitFor { binding.cartStateLayout.findViewById<View>(R.id.cartEmptyState)?.visibility == View.VISIBLE }
        binding.cartStateLayout.findViewById<View>(R.id.addPhotosButton).performClick()
        waitFor { shown() is GalleryFragment }
        // The bottom navigation follows as well, with the photos tab selected.
        assertEquals(R.id.navigation_photos, main.binding!!.bottomNavigationView.selectedItemId)
    }

    @Test
    fun aCartAboveTheRemoteLimitBlocksCheckoutWithTheWarning() {
        startMain()
        waitFor { app.productsManager.products.value != null }
        // 40 posters at 14.99: 599.60, above the configured maxCartPrice of 500.
        addToCart("poster_16x20", 40, 1)
        val binding = openCart(1).requireBinding()
        waitFor { binding.cartLimitLinearLayout.visibility == View.VISIBLE }
        // The warning names the limit of 500.
        assertTrue(binding.cartLimitTextView.text.contains("500"))

        binding.checkoutButton.performClick()
        waitFor { binding.cartLimitMessage.visibility == View.VISIBLE }
        // Checkout shows the message and starts no activity.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /** The crop screen for a photo of [width]x[height] pixels printed at 6x4 inches (MediaStore's photo 1 in its place), once its quality is reported. */
    private fun cropScreen(width: Int, height: Int): UCropActivity {
        // The intent sets the input to MediaStore photo 1 but reports [width]x[height] as the
        // photo size. The resolution check therefore uses the given size over a 6:4 frame, since
        // the same file passes or warns depending on it.
        val intent = Intent(app, UCropActivity::class.java)
            .putExtra("picta.InputUri", ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1))
            .putExtra("picta.imageWidth", width).putExtra("picta.imageHeight", height)
            .putExtra("picta.AspectRatioX", 6f).putExtra("picta.AspectRatioY", 4f)
        val crop = Robolectric.buildActivity(UCropActivity::class.java, intent).setup().get()
        // uCrop loads the photo itself; its quality is reported once it is laid out.
        waitFor { crop.binding.cropHintContainerLayout.visibility == View.VISIBLE || crop.warningVisible }
        return crop
    }

    @Test
    fun cropBelowOneHundredPixelsPerInchShowsTheLowResolutionWarning() {
        startMain()
        // 300x200 pixels over 6x4 inches: 50 pixels per inch.
        val low = cropScreen(300, 200)
        assertEquals(View.VISIBLE, low.binding.cropWarningContainerLayout.visibility)
        assertTrue(low.warningVisible)
        assertEquals(View.GONE, low.binding.cropHintContainerLayout.visibility)
        // 3000x2000 pixels: 500 pixels per inch, no warning.
        val sharp = cropScreen(3000, 2000)
        // The same photo file with a reported size of 3000x2000 shows the hint and no warning.
        assertEquals(View.GONE, sharp.binding.cropWarningContainerLayout.visibility)
        assertEquals(View.VISIBLE, sharp.binding.cropHintContainerLayout.visibility)
    }
}
