/*
 * Produces an ExternalAppApi for Koin by passing the interface to the Retrofit instance resolved
 * from the current scope.
 */
package api

import app.api.ExternalAppApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ExternalAppsApiFactory : Function2<Scope, DefinitionParameters, ExternalAppApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ExternalAppApi {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        return retrofit.create(ExternalAppApi::class.java)
    }
}
