package app.orderhistory

/**
 * The order-history screen. Its class is named CheckoutFragment, the name the shared observers and
 * listeners refer to it by.
 */
typealias OrderHistoryFragment = CheckoutFragment
