package app.cart

/**
 * Interface for counting items in the cart based on product ID.
 */

interface CartItemCounter {
    /**
     * Sums quantities, not entries; a null excludeItemId excludes nothing.
     */
    fun countItems(productId: String, excludeItemId: String? = null): Int
}
