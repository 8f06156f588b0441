package api

import app.shop.api.ShopApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the shop API.
 */
class ExtraRepsApiProvider : Function2<Scope, bm.a_2, ShopApi> {
    /**
     * Each call creates a ShopApi proxy from the scope's Retrofit.
     */
    override fun invoke(scope: Scope, params: bm.a_2): ShopApi {
        return scope.get<Retrofit>().create(ShopApi::class.java)
    }
}
