/*
 * A one-method interface: implementers get only the id, not the row or its position.
 */
package catalog.ui

/**
 * Tap on a catalog list item; receives the catalog item's id.
 */
interface ProductClickListener {
    fun onItemClicked(productId: String)
}

/** The list item holder's name for the same listener. */
typealias CatalogListItemListener = ProductClickListener
