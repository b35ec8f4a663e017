package cart

/**
 * Plain class, so equality compares references, not id and variantId.
 */
class ProductVariantEntity(
    val id: String,
    val variantId: String,
)
