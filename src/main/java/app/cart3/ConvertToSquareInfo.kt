package app.cart3

/**
 * The square-print suggestion: how many saved prints can become square prints, from which product
 * to which (short names, e.g. 4x6 to 4x4).
 */
data class ConvertToSquareInfo(
    @JvmField val quantity: Int,
    @JvmField val originProductShortName: String,
    @JvmField val newProductShortName: String
)
