/*
 * Maps an adapter position to the showcase's GroupProductUiModel. The cast throws
 * ClassCastException if the adapter holds an item of another type there.
 */
package ui.gallery

import com.quarera.photoprint.showcase.ShowcaseView
import showcase.GroupProductUiModel

internal class ShowcaseItemLookup(private val showcaseView: ShowcaseView) : (Int) -> GroupProductUiModel {
    override fun invoke(position: Int): GroupProductUiModel = showcaseView.productsAdapter.getItem(position) as GroupProductUiModel
}
