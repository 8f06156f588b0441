package api

import booking.FavoriteActivitiesApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the favorite activities API.
 */
class AllFavoriteActivitiesApiProvider : Function2<Scope, bm.a_2, FavoriteActivitiesApi> {
    /**
     * The scope must hold Retrofit; each call creates a FavoriteActivitiesApi proxy.
     */
    override fun invoke(scope: Scope, params: bm.a_2): FavoriteActivitiesApi {
        return scope.get<Retrofit>().create(FavoriteActivitiesApi::class.java)
    }
}
