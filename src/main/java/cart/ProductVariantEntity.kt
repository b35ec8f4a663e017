/*
 * Pairs an id with a variantId; as a plain class, equality is by reference.
 */
package cart

class ProductVariantEntity(
    @JvmField val id: String,
    @JvmField val variantId: String,
)
