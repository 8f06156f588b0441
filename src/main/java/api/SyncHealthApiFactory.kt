package api

import health.SyncHealthApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object SyncHealthApiFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Resolution parameters in p2 are ignored. SyncHealthApi depends only on the scoped
        // Retrofit.
        val retrofit : Retrofit = p1.get(Retrofit::class, null, null)
        return retrofit.create(SyncHealthApi::class.java)
    }
}
