package api

import app.diet.api.DietApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the diet API.
 */
class DietApiProvider : Function2<Scope, bm.a_2, DietApi> {
    /**
     * Each call resolves Retrofit from the scope and creates a DietApi proxy.
     */
    override fun invoke(scope: Scope, params: bm.a_2): DietApi {
        return scope.get<Retrofit>().create(DietApi::class.java)
    }
}
