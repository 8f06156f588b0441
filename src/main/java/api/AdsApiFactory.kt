/*
 * Builds the ads service by asking the Koin scope for the shared Retrofit instance and letting
 * Retrofit generate an AdsApi implementation from it.
 */
package api

import app.api.AdsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AdsApiFactory : Function2<Scope, DefinitionParameters, AdsApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): AdsApi {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        return retrofit.create(AdsApi::class.java)
    }
}
