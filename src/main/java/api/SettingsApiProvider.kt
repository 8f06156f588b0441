package api

import app.api.SettingsApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the settings API.
 */
class SettingsApiProvider : Function2<Scope, bm.a_2, SettingsApi> {
    /**
     * Each call creates a SettingsApi proxy from the scope's Retrofit.
     */
    override fun invoke(scope: Scope, params: bm.a_2): SettingsApi {
        return scope.get<Retrofit>().create(SettingsApi::class.java)
    }
}
