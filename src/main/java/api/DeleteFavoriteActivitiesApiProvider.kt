/*
 * Creates a DeleteFavoriteActivitiesApi client for Koin from whichever Retrofit the scope
 * resolves.
 */
package api

import booking.DeleteFavoriteActivitiesApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the delete favorite activities API.
 */
object DeleteFavoriteActivitiesApiProvider : Function2<Scope, DefinitionParameters, DeleteFavoriteActivitiesApi> {
    /**
     * The parameters are ignored, so every resolution yields a client configured only by that
     * Retrofit.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): DeleteFavoriteActivitiesApi {
        return scope.get<Retrofit>().create(DeleteFavoriteActivitiesApi::class.java)
    }
}
