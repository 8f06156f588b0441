/*
 * Builds a DeleteFavoriteActivitiesRepository from the Android Context and the
 * DeleteFavoriteActivitiesApi found in the Koin scope.
 */
package app.di7

import android.content.Context
import booking.DeleteFavoriteActivitiesApi
import app.booking.DeleteFavoriteActivitiesRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as DefinitionArguments

/** Factory definition that builds a [DeleteFavoriteActivitiesRepository]. */
internal object DeleteFavoriteActivitiesRepositoryDefinition : Function2<Scope, DefinitionArguments, DeleteFavoriteActivitiesRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionArguments
    ): DeleteFavoriteActivitiesRepository {
        // Null qualifier and null parameters mean the default binding of each type is fetched;
        // this repository is one of the dependencies both ViewModel definitions in this package
        // request.
        return DeleteFavoriteActivitiesRepository(scope.get(
            Context::class,
            null,
            null
        ) as Context,
            scope.get(DeleteFavoriteActivitiesApi::class,
                null,
                null) as DeleteFavoriteActivitiesApi
        )
    }
}
