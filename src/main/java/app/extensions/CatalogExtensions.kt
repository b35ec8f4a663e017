package app.extensions

import app.catalogs.CatalogsDomainModel
import com.quarera.photoprint.domain.model.ProductDomainModel
import com.quarera.photoprint.domain.model.ProductsDomainModel
import domain.model.CatalogItem

/** The product with this id, or null when the products do not list it. */
fun ProductsDomainModel.findProduct(id: String): ProductDomainModel? = products.find { it.id == id }

/** The catalog item with this id, or null when the catalog has none. */
fun CatalogsDomainModel.getCatalogProductById(id: String): CatalogItem? = entries.find { it.id == id }
