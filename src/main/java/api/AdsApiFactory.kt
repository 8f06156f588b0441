package api

import app.api.AdsApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope

object AdsApiFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        // Creates an AdsApi proxy from the scope's default Retrofit and ignores parameters.
        return retrofit.create(AdsApi::class.java)
    }
}
