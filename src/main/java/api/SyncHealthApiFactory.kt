/*
 * Produces a SyncHealthApi for Koin by asking the Retrofit instance resolved from the scope to
 * implement that interface over HTTP.
 */
package api

import app.health.SyncHealthApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object SyncHealthApiFactory : Function2<Scope, DefinitionParameters, SyncHealthApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SyncHealthApi {
        val retrofit : Retrofit = p1.get(Retrofit::class, null, null)
        return retrofit.create(SyncHealthApi::class.java)
    }
}
