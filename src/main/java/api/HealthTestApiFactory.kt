/*
 * Turns the HealthTestApi interface into a working HTTP client using the Retrofit instance
 * retrieved from the Koin scope.
 */
package api

import app.api.HealthTestApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object HealthTestApiFactory : Function2<Scope, DefinitionParameters, HealthTestApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): HealthTestApi {
        val retrofit : Retrofit = p1.get(Retrofit::class, null, null)
        return retrofit.create(HealthTestApi::class.java)
    }
}
