package api

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that sets the Cache-Control header of GET requests:
 * - When online (active network with internet capability): public, max-age=20
 * - When offline or the network state cannot be read: public, only-if-cached, max-stale=60
 */
class CacheInterceptor(val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // Only GET requests get a Cache-Control header; all other methods pass through unchanged.
        if (request.method == "GET") {
            val isOnline = try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Checks whether the active network has internet capability
                    val network = cm.activeNetwork
                    // A connected network without internet capability still counts as offline.
                    network != null && cm.getNetworkCapabilities(network)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                } else {
                    // Fallback for older devices (pre-M)
                    @Suppress("DEPRECATION")
                    cm.activeNetworkInfo?.isConnectedOrConnecting == true
                }
            } catch (e: SecurityException) {
                // Network state not readable — treat as offline
                false
            }

            // header() replaces any Cache-Control the caller set. With only-if-cached and nothing
            // in cache, OkHttp answers 504 without a network call.
            request = if (isOnline) {
                // Online: cache for 20 seconds
                request.newBuilder().header("Cache-Control", "public, max-age=20").build()
            } else {
                // Offline: only use cache, stale up to 60 seconds
                request.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=60")
                    .build()
            }
        }
        return chain.proceed(request)
    }
}
