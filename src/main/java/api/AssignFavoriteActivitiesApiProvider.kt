package api

import booking.AssignFavoriteActivitiesApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the assign favorite activities API.
 */
class AssignFavoriteActivitiesApiProvider : Function2<Scope, bm.a_2, AssignFavoriteActivitiesApi> {
    /**
     * The scope must provide Retrofit; each call creates a fresh AssignFavoriteActivitiesApi
     * proxy.
     */
    override fun invoke(scope: Scope, params: bm.a_2): AssignFavoriteActivitiesApi {
        return scope.get<Retrofit>().create(AssignFavoriteActivitiesApi::class.java)
    }
}
