/*
 * Holds the selected product id for the catalog details screen and keeps catalog list images in
 * step with the loaded products. In its constructor it subscribes forever to the products
 * manager's combined data. On each emission it looks up its own catalog and the global one in the
 * manager's current catalog value and rewrites its own entry's list image in place. The fragment
 * reads selectedProductItemId when binding, and CatalogProductClickListener writes it.
 */
package app.catalog

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.findProduct
import app.image.Result
import com.quarera.photoprint.domain.model.ProductsDomainModel
import domain.model.Catalog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import products.ProductsManager

class CatalogDetailsViewModel(
        private val catalogId: String,
        val productsManager: ProductsManager,
        ioDispatcher: CoroutineDispatcher,
        uiDispatcher: CoroutineDispatcher
) : ViewModel() {

    /** The catalog item this screen shows. */
    fun getCatalogId(): String = catalogId

    /**
     * Exposed as a plain field; bindCatalog compares each product id against it, and null leaves
     * every item unselected.
     */
    @JvmField
    var selectedProductItemId: String? = null

    // Removed in onCleared, so the shared products manager does not keep a cleared view model.
    private val combinedObserver: Observer<Result<Pair<Catalog, ProductsDomainModel>>>

    init {
        combinedObserver = Observer {
            // Throws NullPointerException when an emission carries no products.
            val products = it.data?.second!!

            catalogId.let {
                val catalog = productsManager.catalog.value?.entries.orEmpty().find { catalog -> it == catalog.id }
                val globalCatalog = productsManager.catalog.value?.entries.orEmpty().find { catalog -> catalog.id == CATALOG_ID_GLOBAL }
                val globalCatalogImage = globalCatalog?.images?.listUrl
                val catalogImageListImage = catalog?.images?.listUrl
                // Counts only ids that resolve to a product, and stays null when the catalog or
                // its id list is missing, which takes the else branch. For example, ids p1 and p2
                // with only p2 known give 1, so the catalog keeps its own image. With neither
                // known the count is 0 and the global image is copied in.
                val productsCount = catalog?.productIds?.filter {
                    products.findProduct(it) != null
                }
                        ?.count()

                if (productsCount == 0) {
                    catalog?.images?.listUrl = globalCatalogImage.toString()
                } else {
                    catalog?.images?.listUrl = catalogImageListImage
                }
            }
        }
        productsManager.combined.observeForever(combinedObserver)
    }

    override fun onCleared() {
        productsManager.combined.removeObserver(combinedObserver)
        super.onCleared()
    }

    class CatalogDetailsViewModelFactory(private val catalogId: String,
                                         private val productsManager: ProductsManager,
                                         private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
                                         private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main)
        : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds this view model whatever modelClass asks for; the cast to T is unchecked.
            return CatalogDetailsViewModel(catalogId, productsManager, ioDispatcher, uiDispatcher) as T
        }
    }

    companion object {
        /** The catalog entry whose list image stands in for catalogs without known products. */
        const val CATALOG_ID_GLOBAL = "global"
    }
}
