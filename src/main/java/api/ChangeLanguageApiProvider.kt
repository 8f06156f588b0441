package api

import api.settings.LanguageApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the change language API.
 */
object ChangeLanguageApiProvider : Function2<Scope, DefinitionParameters, LanguageApi> {
    /**
     * The scope must hold Retrofit; each call creates a new LanguageApi proxy.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): LanguageApi {
        return scope.get<Retrofit>().create(LanguageApi::class.java)
    }
}
