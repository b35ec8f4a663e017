package domain.model

/**
 * Pairs a label's full name with its short name as plain immutable data.
 */
data class OrderDetailsLabelDomainModel(
    val name: String,
    val shortName: String
)
