package repository.products

import app.image.Result
import com.quarera.photoprint.domain.model.ProductsDomainModel

/**
 * Declares two suspend reads of the products model: a fresh fetch and a cached copy, each wrapped
 * in Result.
 */
interface ProductsRepository {
    suspend fun refreshProducts(): Result<ProductsDomainModel>
    suspend fun getCachedProducts(): Result<ProductsDomainModel>
}
