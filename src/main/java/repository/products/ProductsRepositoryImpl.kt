/*
 * Fetches products from the remote service, saves successful data to the cache, then converts the
 * API result; cached reads load locally and wrap the value as a success.
 */
package repository.products

import app.image.Result
import network.toResult
import network.ApiResult
import app.products.ProductsRemoteService
import app.products2.ProductsCache
import app.utils.success
import com.quarera.photoprint.domain.model.ProductsDomainModel

class ProductsRepositoryImpl(
    val remoteDataSource: ProductsRemoteService,
    val localDataSource: ProductsCache
) : ProductsRepository {
    override suspend fun refreshProducts(): Result<ProductsDomainModel> {
        val result = remoteDataSource.getProducts()
        // Only a success is saved, so a failed fetch does not write to the cache.
        if (result is ApiResult.Success) localDataSource.save(result.data)
        return result.toResult()
    }

    override suspend fun getCachedProducts(): Result<ProductsDomainModel> =
        localDataSource.load().success()
}
