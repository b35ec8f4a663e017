/*
 * Handles a tap on a product group by picking the group's fastest product for the photo. It
 * rebuilds the product and size lists for that product, updates the selected-product info, and
 * then notifies the preselection listener.
 */
package app.showcase

import com.quarera.photoprint.showcase.ShowcaseView
import showcase.GroupProductUiModel

class GroupSelectionHandler(private val view: ShowcaseView) : Function1<GroupProductUiModel, Unit> {

        /**
         * Selects the fastest product of the chosen group and notifies the listener.
         **/
        override fun invoke(selectedGroup: GroupProductUiModel) {

            // A missing group id, or no fastest product, throws IllegalArgumentException before
            // any view state changes.
            val groupId = selectedGroup.groupId
                ?: throw IllegalArgumentException("Required value was null.")

            val fastestProductId = view.findFastestProductInGroupForPhoto(groupId)
                ?: throw IllegalArgumentException("Required value was null.")

            view.initProductsUiModels(fastestProductId)
            view.initSizesUiModels(fastestProductId)
            view.updateSelectedProductInfo(fastestProductId, view.fetchQuantity, view.fetchPageNegativeOffset)
            // onProductSelected runs before onShowcaseReady; with no listener the view is still
            // updated.
            view.productPreselectionListener?.let { it.onProductSelected(fastestProductId); it.onShowcaseReady() }
        }
    }
