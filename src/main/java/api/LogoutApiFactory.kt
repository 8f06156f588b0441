/*
 * Supplies LogoutApi to Koin by resolving Retrofit from the scope on each invocation, then
 * creating a proxy that implements LogoutApi.
 */
package api

import app.api.LogoutApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object LogoutApiFactory : Function2<Scope, DefinitionParameters, LogoutApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LogoutApi {
        val retrofit: Retrofit = scope.get(Retrofit::class, null, null)
        // The proxy's requests use the base URL and converters configured on the resolved
        // Retrofit.
        return retrofit.create(LogoutApi::class.java)
    }
}
