/*
 * Handles a product tap on the details screen by storing the tapped id on both the fragment and
 * its view model. If combined data is present, it then rebinds the fragment so the tapped item
 * shows as selected and sends a kit event with the catalog and product ids.
 */
package app.catalog

import app.image.launchOnUi
import catalog.ui.CatalogProductItemListener
import catalog.ui.CatalogProductItemUiModel

class CatalogProductClickListener(
        private val fragment: CatalogDetailsFragment
) : CatalogProductItemListener {

    override fun onProductSelected(item: CatalogProductItemUiModel) {
        fragment.catalogProductItemId = item.productId
        fragment.catalogDetailsViewModel.selectedProductItemId = item.productId
        fragment.catalogDetailsViewModel.productsManager.combined.value?.let { result ->
            val data = result.data
            fragment.launchOnUi {
                fragment.bindCatalog(requireNotNull(data?.first), requireNotNull(data?.second))
                fragment.tracker.sendKitEvent(fragment.catalogProductId, fragment.catalogProductItemId)
            }
        }
    }
}
