package api

import app.api.training.HistoricalApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the historical sessions API.
 */
object HistoricalSessionsApiProvider : Function2<Scope, org.koin.core.parameter.DefinitionParameters, HistoricalApi> {
    /**
     * The scope must hold a Retrofit; each call creates a new HistoricalApi proxy.
     */
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): HistoricalApi {
        return scope.get<Retrofit>().create(HistoricalApi::class.java)
    }
}
