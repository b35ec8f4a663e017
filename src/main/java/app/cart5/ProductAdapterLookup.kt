/*
 * Exposes ShowcaseView's productsAdapter as an index-to-GroupProductUiModel function, returning
 * whatever getItem yields.
 */
package app.cart5

import com.quarera.photoprint.showcase.ShowcaseView
import showcase.GroupProductUiModel

class ProductAdapterLookup (private val showcaseView: ShowcaseView) : Function1<Int, GroupProductUiModel>{
    override fun invoke(index: Int): GroupProductUiModel {
        return showcaseView.productsAdapter.getItem(index)
    }
}
