package app.showcase

/**
 * Receives showcase lifecycle and product or size selection events.
 */
interface ShowcaseListener {
    fun onSizeSelected(format: String) = productSizeClicked(format)
    fun onShowcaseReady() = productClicked()
    fun onProductSelected(productId: String)
    fun onShowcaseDismissed() {}

    /** A size (product) was tapped. */
    fun productSizeClicked(productId: String)

    /** A product group was tapped. */
    fun productClicked()

    /** Add to cart was tapped for the preselected photos. */
    fun onAddToCartClicked()

    fun onAddToCartClicked(productId: String) = onAddToCartClicked()
}
