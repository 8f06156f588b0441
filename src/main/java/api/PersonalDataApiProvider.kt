/*
 * Supplies a Koin definition that builds a PersonalDataApi client from the scope's Retrofit.
 */
package api

import app.api.PersonalDataApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the personal data API.
 */
object PersonalDataApiProvider : Function2<Scope, DefinitionParameters, PersonalDataApi> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PersonalDataApi {
        // Resolving fails here if the scope holds no Retrofit; the params go unused.
        val retrofit = scope.get<Retrofit>()
        return retrofit.create(PersonalDataApi::class.java)
    }
}
