package api

import app.api.auth.AuthService
import parameters.ParametersHolder
import org.koin.core.scope.Scope

object SignUpApiFactory : Function2<Scope, ParametersHolder, Any>{
    override fun invoke(p1: Scope, p2: ParametersHolder):Any{
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        // Exposes AuthService, not a sign-up-specific interface, backed by the scope's unqualified
        // Retrofit.
        return retrofit.create(AuthService::class.java)
    }
}
