/*
 * Builds a CentersApi client for Koin by asking the given scope for Retrofit and letting Retrofit
 * generate the interface implementation.
 */
package api

import app.api.CentersApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object CentersApiFactory : Function2<Scope, DefinitionParameters, CentersApi> {
    /**
     * The parameters argument is never read, so any values passed at injection are dropped.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CentersApi {
        val retrofit: Retrofit = scope.get(Retrofit::class, null, null)
        return retrofit.create(CentersApi::class.java)
    }
}
