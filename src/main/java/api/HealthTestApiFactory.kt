package api

import app.api.HealthTestApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object HealthTestApiFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // The null qualifier picks the default Retrofit and ignores any named Retrofit
        // definitions.
        val retrofit : Retrofit = p1.get(Retrofit::class, null, null)
        return retrofit.create(HealthTestApi::class.java)
    }
}
