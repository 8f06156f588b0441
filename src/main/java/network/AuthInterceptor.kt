/*
 * Adds headers to every request that passes through the OkHttp client: a JSON content type, an
 * android user agent, the stored access token and the selected center id.
 */
package network

import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val loginPreferences: LoginPreferences,
    private val centerPreferences: SelectedCenterPreferences,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val compressedRequest = originalRequest.newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("User-Agent", "android")
             .addHeader("X-accesstoken", loginPreferences.getAccessToken())
             .addHeader("X-idcenter", centerPreferences.getCenterId())
            .build()
        return chain.proceed(compressedRequest)
    }
}
