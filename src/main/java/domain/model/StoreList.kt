package domain.model

/** The stores found for a search, in the order the backend gives them. */
data class StoreList(val stores: List<Store>)
