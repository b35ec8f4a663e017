package domain.model

/** The product ids a store can print. */
data class StoreCapabilities(val values: List<String>)
