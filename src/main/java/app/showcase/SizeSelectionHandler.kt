/*
 * Handles a tap on a size by looking up the product with the same id among the view's domain
 * products. It then updates the selected-product info, rebuilds the size list, shows the product's
 * label name and notifies the preselection listener.
 */
package app.showcase

import com.quarera.photoprint.domain.model.ProductDomainModel
import com.quarera.photoprint.showcase.ShowcaseView
import showcase.ProductSizeUiModel

class SizeSelectionHandler(private val view: ShowcaseView) :
    Function1<ProductSizeUiModel, Unit> {

    override fun invoke(item: ProductSizeUiModel) {
        // Linear search: the first product whose id equals the tapped item's productId is used.
        var product: ProductDomainModel?=null
        for (p in view.productsDomainModel.products) {
            if (item.productId == p.id) {
                product = p
                break
            }
        }
        // If no product matches, the tap is ignored and the view is left unchanged.
        if (product != null) {
            val interiorProduct = product
            val id = product.id
            val fetchQuantity = view.fetchQuantity
            val fetchPageNegativeOffset = view.fetchPageNegativeOffset
            view.updateSelectedProductInfo(id, fetchQuantity, fetchPageNegativeOffset)
            view.initSizesUiModels(item.productId)
            val openShowcaseTextView = view.openShowcaseTextView
            // A null text view skips only the label update; the listener calls still run.
            openShowcaseTextView?.text = interiorProduct.label.name
            val productPreselectionListener = view.productPreselectionListener
            if (productPreselectionListener != null) {
                productPreselectionListener.onProductSelected(interiorProduct.id)
                productPreselectionListener.onSizeSelected(interiorProduct.id)
            }
        }
    }
}
