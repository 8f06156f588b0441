package api

import booking.DeleteFavoriteActivitiesApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the delete favorite activities API.
 */
class DeleteFavoriteActivitiesApiProvider : Function2<Scope, bm.a_2, DeleteFavoriteActivitiesApi> {
    /**
     * The scope must provide Retrofit; each call creates a fresh DeleteFavoriteActivitiesApi
     * proxy.
     */
    override fun invoke(scope: Scope, params: bm.a_2): DeleteFavoriteActivitiesApi {
        return scope.get<Retrofit>().create(DeleteFavoriteActivitiesApi::class.java)
    }
}
