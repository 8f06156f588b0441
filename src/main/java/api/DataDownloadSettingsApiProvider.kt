package api

import app.api.DataDownloadSettingsApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the data download settings API.
 */
class DataDownloadSettingsApiProvider : Function2<Scope, bm.a_2, DataDownloadSettingsApi> {
    /**
     * The scope must provide Retrofit; each call creates a fresh DataDownloadSettingsApi proxy.
     */
    override fun invoke(scope: Scope, params: bm.a_2): DataDownloadSettingsApi {
        return scope.get<Retrofit>().create(DataDownloadSettingsApi::class.java)
    }
}
