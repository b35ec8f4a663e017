/*
 * Adds a fixed set of app and device headers to every outgoing OkHttp request before passing it
 * on. The values come from the constructor, except the timestamp, which is read for each request,
 * and the environment, which is always "release".
 */
package app.net

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(
    private val packageName: String,
    private val versionCode: String,
    private val deviceId: String,
    private val deviceLocale: String,
    private val purchaseCountry: String
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        // Read once per call, so each request carries the epoch-millisecond time at which it
        // passed through this interceptor.
        val currentTimeMillis: Long = System.currentTimeMillis()

        // Create a new request with the appended headers.
        val authorizedRequest = originalRequest.newBuilder().run {
            header("quarera-packageName", packageName)
            header("quarera-versionCode", versionCode)
            header("quarera-deviceId", deviceId)
            header("quarera-deviceTimestamp", currentTimeMillis.toString())
            header("quarera-deviceLocale", deviceLocale)
            header("quarera-appEnvironment", "release")
            header("quarera-purchaseCountry", purchaseCountry)
            build()
        }

        return chain.proceed(authorizedRequest)
    }
}
