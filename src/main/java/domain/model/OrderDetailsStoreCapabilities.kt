package domain.model

/** The product ids the store of an order can print. */
data class OrderDetailsStoreCapabilities(val products: List<String>)
