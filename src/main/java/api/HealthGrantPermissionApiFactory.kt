package api

import app.api.HealthGraphicsApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope

object HealthGrantPermissionApiFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        // Returns a HealthGraphicsApi proxy, not a permission-specific type, from the scoped
        // Retrofit.
        return retrofit.create(HealthGraphicsApi::class.java)
    }
}
