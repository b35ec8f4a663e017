/*
 * Turns a product tap into navigation. On the UI it builds a CatalogDetailsFragment that carries
 * the product id under the "CatalogProductId" argument key. It then navigates to that fragment
 * with the fragment's activity and sends the product-clicked tracker event.
 */
package app.catalog2

import android.os.Bundle
import app.catalog.CatalogDetailsFragment
import app.image.launchOnUi
import catalog.ui.ProductClickListener

internal class CatalogItemClickListener(
    private val fragment: CatalogFragment
) : ProductClickListener {

    override fun onItemClicked(productId: String) {
        fragment.launchOnUi {
            val detailsFragment: CatalogDetailsFragment = CatalogDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString("CatalogProductId", productId)
                }
            }
            fragment.navigationManager.navigate(
                activity = fragment.requireActivity(),
                fragment = detailsFragment
            )
            fragment.tracker.sendProductClickedEvent(productId)
        }
    }
}
