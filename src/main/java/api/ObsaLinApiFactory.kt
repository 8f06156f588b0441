package api

import app.api.obsalin.ObsaLinApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ObsaLinApiFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val retrofit : Retrofit = p1.get(Retrofit::class, null, null)
        // Returns a fresh ObsaLinApi proxy that shares the scope's Retrofit base URL and
        // client.
        return retrofit.create(ObsaLinApi::class.java)
    }
}
