/*
 * Keeps the order-history state layout's loading action as a field that Java reads directly.
 */
package app.orderhistory

/**
 * The actions the order-history state layout is given to choose between its empty and loading
 * views: [LOADING] always selects loading.
 */
object OrderHistoryPlaceholders {
    /**
     * JvmField exposes LOADING as a static field with no getter.
     */
    @JvmField
    val LOADING: () -> Boolean = TrueProvider
}
