package api

import api.settings.ChangeLanguageApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the change language API.
 */
class ChangeLanguageApiProvider : Function2<Scope, bm.a_2, ChangeLanguageApi> {
    /**
     * The scope must hold Retrofit; each call creates a new ChangeLanguageApi proxy.
     */
    override fun invoke(scope: Scope, params: bm.a_2): ChangeLanguageApi {
        return scope.get<Retrofit>().create(ChangeLanguageApi::class.java)
    }
}
