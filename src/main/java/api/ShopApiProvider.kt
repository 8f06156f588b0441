/*
 * Turns the Retrofit resolved from the Koin scope into a ShopApi client.
 */
package api

import app.shop.api.ShopApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the shop API.
 */
object ShopApiProvider : Function2<Scope, DefinitionParameters, ShopApi> {
    /**
     * The params argument is ignored.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ShopApi {
        return scope.get<Retrofit>().create(ShopApi::class.java)
    }
}
