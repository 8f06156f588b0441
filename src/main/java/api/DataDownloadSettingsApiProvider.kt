package api

import app.api.StatusApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the data download settings API.
 */
object DataDownloadSettingsApiProvider : Function2<Scope, DefinitionParameters, StatusApi> {
    /**
     * The scope must provide Retrofit; each call creates a fresh StatusApi proxy.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): StatusApi {
        return scope.get<Retrofit>().create(StatusApi::class.java)
    }
}
