/*
 * Supplies Koin with a CurrentWeightApi whose method calls are turned into HTTP requests by the
 * Retrofit instance looked up in the scope.
 */
package api

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import app.api.home.CurrentWeightApi

object CurrentWeightApiFactory : Function2<Scope, DefinitionParameters, CurrentWeightApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CurrentWeightApi {
        val retrofit : Retrofit = p1.get(Retrofit::class, null, null)
        return retrofit.create(CurrentWeightApi::class.java)
    }
}
