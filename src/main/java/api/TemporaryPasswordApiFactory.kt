/*
 * Koin definition whose output type is PasswordUpdateApi, created from the scope's Retrofit
 * instance rather than from any injection parameter.
 */
package api

import app.api.PasswordUpdateApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object TemporaryPasswordApiFactory : Function2<Scope, DefinitionParameters, PasswordUpdateApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PasswordUpdateApi {
        val retrofit: Retrofit = scope.get(Retrofit::class, null, null)
        // This call returns a new proxy, so any reuse comes from how Koin registers this
        // definition.
        return retrofit.create(PasswordUpdateApi::class.java)
    }
}
