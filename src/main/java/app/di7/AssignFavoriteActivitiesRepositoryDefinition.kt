/*
 * Builds an AssignFavoriteActivitiesRepository for Koin by pulling the Android Context and the
 * AssignFavoriteActivitiesApi out of the given scope.
 */
package app.di7

import android.content.Context
import booking.AssignFavoriteActivitiesApi
import app.booking.AssignFavoriteActivitiesRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as DefinitionArguments

/** Factory definition that builds an [AssignFavoriteActivitiesRepository]. */
internal object AssignFavoriteActivitiesRepositoryDefinition : Function2<Scope, DefinitionArguments, AssignFavoriteActivitiesRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionArguments
    ): AssignFavoriteActivitiesRepository {
        // Both lookups pass a null qualifier and null parameters, so Koin returns the unqualified
        // registration of each type; the arguments are positional, so Context must stay first and
        // the API second.
        return AssignFavoriteActivitiesRepository(scope.get(
            Context::class,
            null,
            null
        ) as Context,
            scope.get(AssignFavoriteActivitiesApi::class,
                null,
                null) as AssignFavoriteActivitiesApi
        )
    }
}
