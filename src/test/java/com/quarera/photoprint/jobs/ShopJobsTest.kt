package com.quarera.photoprint.jobs

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.catalog.CatalogDetailsFragment
import app.catalog2.CatalogFragment
import com.quarera.photoprint.ui.MainActivity
import com.quarera.photoprint.walmart.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J3, J4, J5, J8: catalog, catalog photo picker, gallery product selector, crop. */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest : JobsTestBase() {

    private lateinit var main: MainActivity

    private fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)

    private fun startMain() {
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
}
