/*
 * Supplies a RegisterTokenApi built by the Retrofit instance taken from the Koin scope, so its
 * calls share that Retrofit's client and converters.
 */
package api

import app.api.RegisterTokenApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RegisterTokenApiFactory : Function2<Scope, DefinitionParameters, RegisterTokenApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): RegisterTokenApi {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        return retrofit.create(RegisterTokenApi::class.java)
    }
}
