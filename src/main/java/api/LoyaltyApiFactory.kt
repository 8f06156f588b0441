/*
 * Gives Koin a LoyaltyApi implementation created by the Retrofit instance resolved from the scope,
 * with the same network configuration.
 */
package api

import app.loyalty.LoyaltyApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoyaltyApiFactory : Function2<Scope, DefinitionParameters, LoyaltyApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LoyaltyApi {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        return retrofit.create(LoyaltyApi::class.java)
    }
}
