/*
 * Declares the suspending call that yields the products catalogue as domain models.
 */
package app.products

import com.quarera.photoprint.domain.model.ProductsDomainModel

import network.ApiResult

interface ProductsRemoteService {
    suspend fun getProducts(): ApiResult<ProductsDomainModel, Any>
}
