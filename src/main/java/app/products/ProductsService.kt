/*
 * Retrofit interface that fetches the products catalogue as a DTO through GET "products".
 */
package app.products

import com.quarera.photoprint.domain.remote.service.product.ProductsDto

import retrofit2.http.GET

import network.ApiResult

internal interface ProductsService{

    @GET("products")
    suspend fun getProducts(): ApiResult<ProductsDto, Any>
}
