package api

import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.scope.Scope

/**
 * Koin factory for the HTTP logging interceptor.
 */
class HttpLoggingInterceptorProvider : Function2<Scope, bm.a_2, HttpLoggingInterceptor> {
    override fun invoke(scope: Scope, params: bm.a_2): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BASIC logs only request and response lines, without headers or bodies.
            level = HttpLoggingInterceptor.Level.BASIC
        }
    }
}
