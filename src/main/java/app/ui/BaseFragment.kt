package app.ui

import android.os.Bundle
import android.view.View
import app.catalog.gallery.CatalogGalleryDialogFragment

abstract class BaseFragment : AppFragment() {

    abstract fun setUpUi()
    abstract fun loadContent(fromCatalog: Boolean)
    abstract fun setUpListeners()
    abstract fun observeData()

    /**
     * When lazyLoad is false, content loads here, before the UI is set up in b0.
     */
    override fun Z() {
        super.Z()
        if (!lazyLoad) {
            // Only CatalogGalleryDialogFragment loads with fromCatalog set to true.
            loadContent(this is CatalogGalleryDialogFragment)
        }
    }

    override fun b0() {
        super.b0()
        setUpUi()
        if (lazyLoad) {
            loadContent(this is CatalogGalleryDialogFragment)
        }
    }

    override fun d0(view: View, savedInstanceState: Bundle?) {
        // Observers attach after the view exists, and before the listeners that may trigger them.
        super.d0(view, savedInstanceState)
        observeData()
        setUpListeners()
    }

    // true: content is loaded in b0(), false: in Z()
    open val lazyLoad: Boolean = true
}
