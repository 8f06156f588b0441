package api

import parameters.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import weight.CurrentWeightApi

object CurrentWeightApiFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // The null qualifier and parameters resolve the unqualified Retrofit. Resolution fails if
        // none is defined.
        val retrofit : Retrofit = p1.get(Retrofit::class, null, null)
        return retrofit.create(CurrentWeightApi::class.java)
    }
}
