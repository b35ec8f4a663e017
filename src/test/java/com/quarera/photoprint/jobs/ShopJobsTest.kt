package com.quarera.photoprint.jobs

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.cart5.CartFragment
import app.catalog.CatalogDetailsFragment
import app.catalog.gallery.CatalogGalleryDialogFragment
import app.catalog2.CatalogFragment
import com.quarera.photoprint.ui.MainActivity
import com.quarera.photoprint.ui.crop.UCropActivity
import com.quarera.photoprint.walmart.R
import com.yalantis.ucrop.view.TransformImageView
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.gallery.GalleryFragment

/** J3, J4, J5, J8: catalog, catalog photo picker, gallery product selector, crop. */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest : JobsTestBase() {

    private lateinit var main: MainActivity

    companion object {
        /** The pictures' bytes: a real 3000x2000 JPEG. */
        fun photoFile(): File = File.createTempFile("photo", ".jpg").also {
            ImageIO.write(BufferedImage(3000, 2000, BufferedImage.TYPE_INT_RGB), "jpg", it)
        }
    }

    /** The device's photos as MediaStore lists them: two landscape pictures. */
    class PhotosProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? {
            if (uri != MediaStore.Images.Media.EXTERNAL_CONTENT_URI) return null
            val cursor = MatrixCursor(projection)
            for (id in 1L..2L) {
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
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)

    private fun startMain() {
        Robolectric.setupContentProvider(PhotosProvider::class.java, MediaStore.AUTHORITY)
        for (id in 1L..2L) {
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { photoFile().inputStream() }
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Lays [list] out at a phone size so that its rows exist. */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /** Opens the catalog tab, taps the first catalog item and waits for its product chips. */
    private fun openCatalogDetails(): CatalogDetailsFragment {
        startMain()
        main.binding!!.bottomNavigationView.selectedItemId = R.id.navigation_catalog
        waitFor { (shown() as? CatalogFragment)?.catalogAdapter?.itemCount?.let { it > 0 } == true }
        val list = (shown() as CatalogFragment).requireBinding().catalogRecyclerView
        layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { (shown() as? CatalogDetailsFragment)?.binding?.productsRecycler?.adapter?.itemCount?.let { it > 0 } == true }
        return shown() as CatalogDetailsFragment
    }

    @Test
    fun catalogItemOpensItsDetailsWithProductChips() {
        val details = openCatalogDetails()
        val chips = details.binding.productsRecycler
        layOut(chips)
        chips.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { details.catalogDetailsViewModel.selectedProductItemId != null }
        assertTrue(details.binding.nameText.text.isNotEmpty())
    }

    @Test
    fun catalogPhotoPickerAddsTheChosenPhotosForTheChosenProduct() {
        val details = openCatalogDetails()
        val chips = details.binding.productsRecycler
        layOut(chips)
        chips.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { details.catalogDetailsViewModel.selectedProductItemId != null }
        val productId = details.catalogDetailsViewModel.selectedProductItemId
        details.binding.selectButton.performClick()

        fun picker() = details.childFragmentManager.findFragmentByTag("CatalogPhotoGallery") as? CatalogGalleryDialogFragment
        waitFor { picker()?.imagesAdapter?.itemCount == 2 }
        val photos = picker()!!.requiredBinding.imagesRecyclerView
        layOut(photos)
        photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        photos.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { picker()!!.requiredBinding.addToCartButton.visibility == View.VISIBLE }
        picker()!!.requiredBinding.addToCartButton.performClick()

        waitFor { app.cartManager.cartItems.size == 2 }
        assertTrue(app.cartManager.cartItems.all { it.productId == productId && it.quantity == 1 })
        // The picker closes and the catalog list shows again.
        waitFor { shown() is CatalogFragment }
    }

    @Test
    fun galleryPhotoGoesThroughTheProductSelectorIntoTheCart() {
        startMain()
        waitFor { (shown() as? GalleryFragment)?.productAdapter?.itemCount == 2 }
        val gallery = shown() as GalleryFragment
        val photos = gallery.requiredBinding.imagesRecyclerView
        layOut(photos)
        photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val showcase = gallery.requiredBinding.showCaseView
        waitFor { showcase.visibility == View.VISIBLE && showcase.selectedProductId != null }
        val productId = showcase.selectedProductId
        // The loading dialog of the tap is gone, the showcase is free to use.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing != true }
        showcase.findViewById<View>(R.id.showcaseAddToCartButton)!!.performClick()

        waitFor { app.cartManager.cartItems.size == 1 }
        val item = app.cartManager.cartItems.single()
        assertEquals(productId, item.productId)
        assertEquals("content://media/external/images/media/1", item.imagePath)
        // The pushed photos leave the preselection, and the showcase closes.
        waitFor { showcase.visibility != View.VISIBLE }
    }

    @Test
    fun cropFromTheCartRowGivesTheItemItsNewCrop() {
        startMain()
        val products = app.productsManager
        waitFor { products.products.value != null }
        val cart = app.cartManager
        val photo = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1).toString()
        val added = CoroutineScope(Dispatchers.IO).launch {
            cart.addItemToCart(products.getDefaultProductId()!!, 1, photo, 3000, 2000, 1L, "gallery", null, false)
        }
        waitFor { added.isCompleted }
        val before = cart.cartItems.single()

        main.binding!!.bottomNavigationView.selectedItemId = R.id.navigation_cart
        waitFor { (shown() as? CartFragment)?.cartAdapter?.itemCount == 1 }
        val rows = (shown() as CartFragment).requireBinding().cartRecyclerView
        layOut(rows)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.productImageView)!!.performClick()

        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(MainActivity.CROP_REQUEST, started.requestCode)
        val crop = Robolectric.buildActivity(UCropActivity::class.java, started.intent).setup().get()
        // uCrop's own loader cannot open files on this JVM (module access), so the photo is handed
        // to the crop view the way the loader ends: the bitmap set and marked decoded, then laid out.
        crop.cropView.imageView.run {
            setImageBitmap(Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888))
            TransformImageView::class.java.getDeclaredField("mBitmapDecoded").apply { isAccessible = true }.setBoolean(this, true)
            requestLayout()
        }
        waitFor { crop.cropView.currentImageState().currentImageRect.width() > 0f }
        crop.findViewById<View>(R.id.cropDoneTextView)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        shadowOf(main).receiveResult(started.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        // The item is replaced by one with the crop done on the crop screen.
        waitFor { cart.cartItems.single().itemId != before.itemId }
        val after = cart.cartItems.single()
        val done = shadowOf(crop).resultIntent
        assertEquals(done.getFloatExtra("picta.X1", -1f), after.cropInfo.x, 0.001f)
        assertEquals(done.getFloatExtra("picta.Y2", -1f) - done.getFloatExtra("picta.Y1", -1f), after.cropInfo.h, 0.001f)
    }
}
