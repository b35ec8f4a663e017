package store.ui

/** One address found by the store search: its text and where it is. */
data class AddressUiModel(
    val formattedAddress: String,
    val latitude: Double,
    val longitude: Double,
)
