/*
 * Creates the LoginApi client for Koin from the Retrofit found in the scope.
 */
package api

import app.api.LoginApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the login API.
 */
object LoginApiProvider : Function2<Scope, DefinitionParameters, LoginApi> {
    /**
     * The params argument is not read.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): LoginApi {
        return scope.get<Retrofit>().create(LoginApi::class.java)
    }
}
