/*
 * Defines a products cache: save reports a LocalResult at once, while load returns a ResultFlow.
 */
package app.products2

import util.result.LocalResult
import util.result.ResultFlow
import com.quarera.photoprint.domain.model.ProductsDomainModel

interface ProductsCache {
    fun save(productsDomainModel: ProductsDomainModel): LocalResult
    fun load(): ResultFlow<ProductsDomainModel>
}
