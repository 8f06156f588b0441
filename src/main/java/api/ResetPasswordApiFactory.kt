/*
 * Resolves Retrofit from the supplied Koin scope and turns ResetPasswordApi into a working HTTP
 * client through Retrofit's proxy generation.
 */
package api

import app.api.ResetPasswordApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ResetPasswordApiFactory : Function2<Scope, DefinitionParameters, ResetPasswordApi> {
    /**
     * Nothing from parameters is used, so the result depends only on the scope's Retrofit binding.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ResetPasswordApi {
        val retrofit: Retrofit = scope.get(Retrofit::class, null, null)
        return retrofit.create(ResetPasswordApi::class.java)
    }
}
