/*
 * Creates the PollsApi implementation for Koin by handing the interface to the Retrofit instance
 * found in the scope.
 */
package api

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import api.PollsApi
import retrofit2.Retrofit

object PollsApiFactory : Function2<Scope, DefinitionParameters, PollsApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PollsApi {
        val retrofit : Retrofit = p1.get(Retrofit::class, null, null)
        return retrofit.create(PollsApi::class.java)
    }
}
