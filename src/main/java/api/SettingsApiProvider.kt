/*
 * Supplies a Koin definition producing a SettingsApi client from the scope's Retrofit instance.
 */
package api

import app.api.SettingsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the settings API.
 */
object SettingsApiProvider : Function2<Scope, DefinitionParameters, SettingsApi> {
    /**
     * The definition parameters are unused.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): SettingsApi {
        return scope.get<Retrofit>().create(SettingsApi::class.java)
    }
}
