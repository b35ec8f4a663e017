package app.store

import domain.model.Store

/** True when the store can print every one of the given products. */
fun Store.supportsProducts(productIds: List<String>): Boolean =
    capabilities.values.containsAll(productIds)
