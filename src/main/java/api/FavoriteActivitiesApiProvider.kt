/*
 * Turns the scope's Retrofit into a FavoriteActivitiesApi client for Koin.
 */
package api

import booking.FavoriteActivitiesApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the favorite activities API.
 */
object FavoriteActivitiesApiProvider : Function2<Scope, DefinitionParameters, FavoriteActivitiesApi> {
    /**
     * Params are ignored; a Retrofit must be resolvable from the scope, or the lookup throws.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): FavoriteActivitiesApi {
        return scope.get<Retrofit>().create(FavoriteActivitiesApi::class.java)
    }
}
