/*
 * Despite its name, this factory returns a HealthGraphicsApi, generated by the Retrofit instance
 * that the Koin scope provides.
 */
package api

import app.api.HealthGraphicsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HealthGrantPermissionApiFactory : Function2<Scope, DefinitionParameters, HealthGraphicsApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): HealthGraphicsApi {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        return retrofit.create(HealthGraphicsApi::class.java)
    }
}
