/*
 * Although named for sign-up, this factory returns an AuthService that Retrofit from the Koin
 * scope generates with the shared configuration.
 */
package api

import app.api.auth.AuthService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SignUpApiFactory : Function2<Scope, DefinitionParameters, AuthService>{
    override fun invoke(p1: Scope, p2: DefinitionParameters): AuthService {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        return retrofit.create(AuthService::class.java)
    }
}
