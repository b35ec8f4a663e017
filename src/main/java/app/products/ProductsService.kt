package app.products

import com.quarera.photoprint.domain.remote.service.product.ProductsDto

import http.HttpGet

import api.ApiResult

/**
 * Retrofit-style endpoint returning the raw products payload; mapping to domain models happens in
 * the implementation.
 */
internal interface ProductsService{

    @HttpGet("products")
    suspend fun getProducts(): ApiResult<ProductsDto, Any>
}
