/*
 * Assembles the OkHttp client shared by network calls, taking the auth interceptor, logging
 * interceptor and application context from the Koin scope. Requests pass through auth, then
 * logging, then the cache interceptor, with responses stored in an on-disk cache.
 */
package api

import android.content.Context
import java.util.concurrent.TimeUnit
import network.AuthInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OkHttpClientProvider : Function2<Scope, DefinitionParameters, OkHttpClient> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): OkHttpClient {
        val authInterceptor : AuthInterceptor = p1.get(AuthInterceptor::class, null, null)
        val httpLoggingInterceptor : HttpLoggingInterceptor = p1.get(HttpLoggingInterceptor::class, null, null)
        val appContext : Context = p1.get(Context::class, null, null)

        // 5 * 1024 * 1024 is 5,242,880 bytes, the most the disk cache may hold before OkHttp
        // evicts entries.
        val cacheSize: Long = 5 * 1024 * 1024 // 5 MB
        val myCache = Cache(appContext.cacheDir, cacheSize)

        // Application interceptors run in the order added, so logging sees each request as the
        // auth interceptor hands it on; the 20-second connect, read and write timeouts each apply
        // separately.
        return OkHttpClient().newBuilder()
            .addInterceptor(authInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .cache(myCache)
            .addInterceptor(CacheInterceptor(appContext))
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
    }
}
