package api

import app.api.training.HistoricalSessionsApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the historical sessions API.
 */
class ActivitiesApiProvider : Function2<Scope, bm.a_2, HistoricalSessionsApi> {
    /**
     * The scope must hold a Retrofit; each call creates a new HistoricalSessionsApi proxy.
     */
    override fun invoke(scope: Scope, params: bm.a_2): HistoricalSessionsApi {
        return scope.get<Retrofit>().create(HistoricalSessionsApi::class.java)
    }
}
