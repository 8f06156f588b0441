/*
 * Resolves Retrofit from the given Koin scope and returns a generated PermissionApi proxy, so
 * calls use that Retrofit's base URL and HTTP client.
 */
package api

import api.settings.PermissionApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CheckProPermissionApiFactory: Function2<Scope, DefinitionParameters, PermissionApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PermissionApi {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        return retrofit.create(PermissionApi::class.java)
    }
}
