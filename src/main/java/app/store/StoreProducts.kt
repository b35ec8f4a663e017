package app.store

import domain.model.Store

/** True when the store can print every one of the given products. */
fun Store.supportsProducts(productIds: List<String>): Boolean =
    capabilities.values.containsAll(productIds)

/** Store availability checks as the store list uses them. */
object StoreAvailability {
    /** True when the store is not closed and can print every product of the cart. */
    fun isStoreAvailable(store: Store, productIds: List<String>): Boolean = store.status != "closed" && store.supportsProducts(productIds)
}
