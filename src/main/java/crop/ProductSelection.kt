/*
 * Keeps one shared product id for the crop screen in a companion object. Every PhotoPrintApp
 * receiver gets that same instance, and select overwrites the id for all readers.
 */
package crop

import com.quarera.photoprint.PhotoPrintApp

/**
 * The product of the cart item on the crop screen, the product its tracking events name; set by
 * the crop screen from its "picta.ProductId" extra.
 */
class ProductSelection private constructor() {
    private var productId: String = ""

    fun productId(): String = productId

    fun select(productId: String) {
        this.productId = productId
    }

    internal companion object {
        val current = ProductSelection()
    }
}

/** The product selected for cropping (one crop screen at a time). */
fun PhotoPrintApp.productSelection(): ProductSelection = ProductSelection.current
