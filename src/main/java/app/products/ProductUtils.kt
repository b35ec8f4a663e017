package app.products

import app.extensions.findProduct
import utils.isValidEmail
import com.quarera.photoprint.domain.model.ProductDomainModel
import com.quarera.photoprint.domain.model.ProductsDomainModel

/** Product look-ups of the catalog screens. */
object ProductUtils {
    /** The product [productId] of [products], or null when there is none. */
    @JvmStatic
    fun findProductById(products: ProductsDomainModel, productId: String): ProductDomainModel? =
        products.findProduct(productId)

    /** Whether the whole text is an e-mail address. */
    @JvmStatic
    fun isValidEmail(email: String): Boolean = email.isValidEmail()
}
