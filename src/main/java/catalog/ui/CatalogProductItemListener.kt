/*
 * Callback for reporting that a product item was selected, passing its UI model.
 */
package catalog.ui

interface CatalogProductItemListener {
    fun onProductSelected(product: CatalogProductItemUiModel)

}
