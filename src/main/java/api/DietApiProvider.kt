/*
 * Supplies a Koin definition building a DietApi client on top of the scope's Retrofit.
 */
package api

import app.diet.api.DietApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the diet API.
 */
object DietApiProvider : Function2<Scope, DefinitionParameters, DietApi> {
    /**
     * The definition parameters go unused.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): DietApi {
        return scope.get<Retrofit>().create(DietApi::class.java)
    }
}
