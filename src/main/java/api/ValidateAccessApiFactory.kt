/*
 * Creates the ValidateAccessApi service for dependency injection by fetching Retrofit from the
 * Koin scope and generating the interface implementation.
 */
package api

import booking.ValidateAccessApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ValidateAccessApiFactory : Function2<Scope, DefinitionParameters, ValidateAccessApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ValidateAccessApi {
        val retrofit: Retrofit = scope.get(Retrofit::class, null, null)
        // Each call to create produces a fresh proxy object backed by the same Retrofit
        // configuration.
        return retrofit.create(ValidateAccessApi::class.java)
    }
}
