/*
 * Turns the Retrofit resolved from the Koin scope into a ChangePasswordApi client.
 */
package api

import app.api.ChangePasswordApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the change password API.
 */
object ChangePasswordApiProvider : Function2<Scope, DefinitionParameters, ChangePasswordApi> {
    /**
     * Params go unused; the client takes its base URL and converters from that Retrofit.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ChangePasswordApi {
        return scope.get<Retrofit>().create(ChangePasswordApi::class.java)
    }
}
