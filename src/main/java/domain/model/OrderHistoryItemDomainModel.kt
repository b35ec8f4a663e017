/*
 * Summarizes a past order; @JvmField exposes every field but id directly to Java.
 */
package domain.model

data class OrderHistoryItem(
    val id: String,
    @JvmField
    val quantity: Int,
    @JvmField
    val creationDate: Long,
    @JvmField
    val status: String,
    @JvmField
    val price: OrderHistoryPrice,
    @JvmField
    val images: List<String>
)
