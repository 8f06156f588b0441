package api

import app.api.CentersApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object CentersApiFactory : Function2<Scope, ParametersHolder, CentersApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CentersApi {
        // Unqualified lookup takes the scope's default Retrofit; Koin throws if none is
        // registered.
        val retrofit: Retrofit = scope.get(Retrofit::class, null, null)
        return retrofit.create(CentersApi::class.java)
    }
}
