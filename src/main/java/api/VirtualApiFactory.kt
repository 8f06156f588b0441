/*
 * Creates a VirtualClassApi through the scope's Retrofit instance, so its requests use the same
 * base URL, interceptors and converters.
 */
package api

import app.api.VirtualClassApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object VirtualApiFactory : Function2<Scope, DefinitionParameters, VirtualClassApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): VirtualClassApi {
        val retrofit : Retrofit = p1.get(Retrofit::class, null, null)
        return retrofit.create(VirtualClassApi::class.java)
    }
}
