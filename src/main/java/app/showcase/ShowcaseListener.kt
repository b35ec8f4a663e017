package app.showcase

/**
 * Receives showcase lifecycle and product or size selection events.
 */
interface ShowcaseListener {
    fun onSizeSelected(format: String)
    fun onShowcaseReady()
    fun onProductSelected(productId: String)
    fun onShowcaseDismissed()
}
