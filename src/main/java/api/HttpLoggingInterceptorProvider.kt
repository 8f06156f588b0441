/*
 * Supplies Koin with a new OkHttp logging interceptor on each call.
 */
package api

import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin factory for the HTTP logging interceptor.
 */
object HttpLoggingInterceptorProvider : Function2<Scope, DefinitionParameters, HttpLoggingInterceptor> {
    override fun invoke(scope: Scope, params: DefinitionParameters): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BASIC logs only the request and response lines, leaving headers and bodies out of
            // the log.
            level = HttpLoggingInterceptor.Level.BASIC
        }
    }
}
