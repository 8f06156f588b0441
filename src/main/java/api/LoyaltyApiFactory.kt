package api

import app.loyalty.LoyaltyApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope

object LoyaltyApiFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        // create throws IllegalArgumentException if LoyaltyApi is not a non-generic interface.
        return retrofit.create(LoyaltyApi::class.java)
    }
}
