package app.showcase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.AppActivity
import com.quarera.photoprint.showcase.ShowcaseView

/**
 * The print products the app offers, shown in the product showcase: opened from the order
 * history's toolbar icon.
 */
class ShowcaseActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val showcaseView = ShowcaseView(this, null)
        setContentView(showcaseView)
        app.productsManager.products.observe(this) { products ->
            if (products != null) showcaseView.setAvailableProducts(products)
        }
    }

    companion object {
        fun intent(activity: Activity): Intent = Intent(activity, ShowcaseActivity::class.java)
    }
}
