package api

import app.api.obsalin.ObsaLinApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ObsaLinApiFactory : Function2<Scope, DefinitionParameters, ObsaLinApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ObsaLinApi {
        val retrofit : Retrofit = p1.get(Retrofit::class, null, null)
        // Returns a fresh ObsaLinApi proxy that shares the scope's Retrofit base URL and
        // client.
        return retrofit.create(ObsaLinApi::class.java)
    }
}
