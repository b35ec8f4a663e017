package app.products

import app.extensions.findProduct
import utils.isValidEmail
import domain.model.CatalogDomainModel
import domain.model.CatalogItem
import com.quarera.photoprint.domain.model.ProductDomainModel
import com.quarera.photoprint.domain.model.ProductsDomainModel

/** Product look-ups of the catalog screens. */
object ProductUtils {
    /** The product [productId] of [products], or null when there is none. */
    @JvmStatic
    fun findProductById(products: ProductsDomainModel, productId: String): ProductDomainModel? =
        products.findProduct(productId)

    /** The catalog item [key] of [catalog], or null when there is none. */
    @JvmStatic
    fun findItem(catalog: CatalogDomainModel, key: String): CatalogItem? = catalog.entries.firstOrNull { it.id == key }

    /** Whether the whole text is an e-mail address. */
    @JvmStatic
    fun isValidEmail(email: String): Boolean = email.isValidEmail()
}
