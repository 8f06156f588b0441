package api

import app.api.RegisterTokenApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope

object RegisterTokenApiFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        // Builds a RegisterTokenApi proxy from whichever Retrofit the scope supplies without a
        // qualifier.
        return retrofit.create(RegisterTokenApi::class.java)
    }
}
