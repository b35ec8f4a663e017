package app.checkout.order

/** The order view model as the screens sharing it (activity-scoped) name it. */
typealias SharedOrderViewModel = OrderViewModel
