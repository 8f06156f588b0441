package api

import parameters.ParametersHolder
import org.koin.core.scope.Scope
import polls.PollsApi
import retrofit2.Retrofit

object PollsApiFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val retrofit : Retrofit = p1.get(Retrofit::class, null, null)
        // Resolution fails if the scope holds no unqualified Retrofit. Otherwise a PollsApi proxy
        // is returned.
        return retrofit.create(PollsApi::class.java)
    }
}
