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
     * When lazyLoad is false, content loads here, before the UI is set up in onResume.
     */
    override fun onStart() {
        super.onStart()
        if (!lazyLoad) {
            // Only CatalogGalleryDialogFragment loads with fromCatalog set to true.
            loadContent(this is CatalogGalleryDialogFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        setUpUi()
        if (lazyLoad) {
            loadContent(this is CatalogGalleryDialogFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers attach after the view exists, and before the listeners that may trigger them.
        super.onViewCreated(view, savedInstanceState)
        observeData()
        setUpListeners()
    }

    // true: content is loaded in onResume(), false: in onStart()
    open val lazyLoad: Boolean = true
}
