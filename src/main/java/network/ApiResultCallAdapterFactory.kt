/*
 * Wraps Retrofit calls whose result type is ApiResult, so every outcome arrives as a successful
 * Retrofit response that carries an ApiResult. get reads the declared type and, once per method,
 * picks the converter for the error body. ApiResultCall then forwards the real call and turns each
 * response or failure into an ApiResult through toApiResult.
 */
package network

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets Retrofit interfaces return [ApiResult] from suspend functions: a 2xx response becomes
 * Success (an empty body only when the body type is Unit), a non-2xx response becomes Error (or
 * ValidationError for 400/422) with the error body decoded to the interface's error type, an
 * IOException becomes Loading and any other failure (e.g. an undecodable body) Empty. The call
 * itself never fails.
 */
class ApiResultCallAdapterFactory : CallAdapter.Factory() {

    /**
     * Retrofit treats a suspend function that returns ApiResult as one that returns a Call of
     * ApiResult. Returning null means this factory does not handle the type, and Retrofit asks the
     * next factory.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        // E.g. for ApiResult<OrderHistoryDto, Any>, this is that ApiResult type.
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != ApiResult::class.java || resultType !is ParameterizedType) return null
        // The success body type, e.g. OrderHistoryDto, which Retrofit's converters decode.
        val bodyType = getParameterUpperBound(0, resultType)
        // A wildcard, such as one for out Any, is reduced to its upper bound.
        val errorType = resultType.actualTypeArguments[1].let { if (it is WildcardType) it.upperBounds[0] else it }
        // String and Unit error types need no converter: the raw text is read, or nothing is read.
        val errorConverter: Converter<ResponseBody, Any?>? =
            if (errorType == String::class.java || errorType == Unit::class.java) null
            else retrofit.nextResponseBodyConverter(null, errorType, annotations)
        return object : CallAdapter<Any, Call<ApiResult<Any?, Any?>>> {
            // Tells Retrofit to decode 2xx bodies as the body type, not as ApiResult.
            override fun responseType(): Type = bodyType
            // A Unit body type lets an empty 2xx body count as success.
            override fun adapt(call: Call<Any>): Call<ApiResult<Any?, Any?>> =
                ApiResultCall(call, bodyType == Unit::class.java, errorType, errorConverter)
        }
    }

    private class ApiResultCall(
        private val delegate: Call<Any>,
        private val unitBody: Boolean,
        private val errorType: Type,
        private val errorConverter: Converter<ResponseBody, Any?>?,
    ) : Call<ApiResult<Any?, Any?>> {

        /**
         * Both paths end in onResponse with a successful Response, so onFailure is never called
         * and a suspend caller never throws for HTTP or network errors.
         */
        override fun enqueue(callback: Callback<ApiResult<Any?, Any?>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    callback.onResponse(this@ApiResultCall, Response.success(toApiResult(response)))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // An IOException means the network failed (no connection, a timeout); anything
                    // else, such as a decoding error, becomes Empty.
                    val result = if (t is IOException) ApiResult.Loading(t) else ApiResult.Empty(t)
                    callback.onResponse(this@ApiResultCall, Response.success(result))
                }
            })
        }

        /**
         * The synchronous path maps results the same way; the IOException catch has to stay ahead
         * of the Exception catch.
         */
        override fun execute(): Response<ApiResult<Any?, Any?>> {
            val result = try {
                toApiResult(delegate.execute())
            } catch (e: IOException) {
                ApiResult.Loading(e)
            } catch (e: Exception) {
                ApiResult.Empty(e)
            }
            return Response.success(result)
        }

        private fun toApiResult(response: Response<Any>): ApiResult<Any?, Any?> {
            if (response.isSuccessful) {
                val body = response.body()
                return when {
                    // E.g. a 204 with no body gives Success(Unit) when the body type is Unit, and
                    // Empty(null) for any other type.
                    body != null -> ApiResult.Success(body)
                    unitBody -> ApiResult.Success(Unit)
                    else -> ApiResult.Empty(null)
                }
            }
            // If reading or decoding the error body fails, the body is null; the status code is
            // still reported.
            val errorBody = try {
                response.errorBody()?.let { raw ->
                    when {
                        // With a Unit error type, the body is not read.
                        errorType == Unit::class.java -> Unit
                        // Only String gets here without a converter, and the raw text is returned.
                        errorConverter == null -> raw.string()
                        // An empty body becomes null instead of going to the converter.
                        raw.contentLength() == 0L -> null
                        else -> errorConverter.convert(raw)
                    }
                }
            } catch (e: Exception) {
                null
            }
            val code = response.code()
            // E.g. a 422 gives ValidationError(body, reason phrase, 422), and a 500 gives a plain
            // Error.
            return if (code == 400 || code == 422) ApiResult.ValidationError(errorBody, response.message(), code)
            else ApiResult.Error(errorBody, code, response.message())
        }

        /**
         * Wraps a clone of the delegate with the same settings, so the copy can run again.
         */
        override fun clone(): Call<ApiResult<Any?, Any?>> = ApiResultCall(delegate.clone(), unitBody, errorType, errorConverter)
        /**
         * State, cancellation, request and timeout all come straight from the delegate.
         */
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
