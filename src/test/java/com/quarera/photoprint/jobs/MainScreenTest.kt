/*
 * Starts the main activity with the photo-read permission granted and switches the bottom
 * navigation between tabs. After each switch it waits for the fragment in the main container to be
 * the expected screen.
 */
package com.quarera.photoprint.jobs

import android.Manifest
import androidx.fragment.app.Fragment
import app.cart5.CartFragment
import app.catalog2.CatalogFragment
import app.orderhistory.CheckoutFragment
import com.quarera.photoprint.ui.MainActivity
import com.quarera.photoprint.walmart.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.gallery.GalleryFragment

/** The main screen's tabs open the gallery, the catalog, the cart and the order history. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : JobsTestBase() {

    @Test
    fun tabsShowTheirScreensAndTheCatalogListsItsItems() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Looks up the container's current fragment on each call, because every tab switch
        // replaces it.
        fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)
        waitFor { shown() is GalleryFragment }

        main.binding!!.bottomNavigationView.selectedItemId = R.id.navigation_catalog
        // The catalog counts as shown only once its adapter has at least one item, which needs the
        // catalog data to have loaded, not just the fragment.
        waitFor { (shown() as? CatalogFragment)?.catalogAdapter?.itemCount?.let { it > 0 } == true }

        main.binding!!.bottomNavigationView.selectedItemId = R.id.navigation_cart
        waitFor { shown() is CartFragment }

        main.binding!!.bottomNavigationView.selectedItemId = R.id.navigation_orders
        waitFor { shown() is CheckoutFragment }
    }
}
