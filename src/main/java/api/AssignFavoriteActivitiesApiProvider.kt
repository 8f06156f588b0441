/*
 * Supplies a Koin definition that builds an AssignFavoriteActivitiesApi client from the Retrofit
 * in the scope.
 */
package api

import booking.AssignFavoriteActivitiesApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the assign favorite activities API.
 */
object AssignFavoriteActivitiesApiProvider : Function2<Scope, DefinitionParameters, AssignFavoriteActivitiesApi> {
    /**
     * The params argument goes unused, and resolution throws when no Retrofit is available.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): AssignFavoriteActivitiesApi {
        return scope.get<Retrofit>().create(AssignFavoriteActivitiesApi::class.java)
    }
}
