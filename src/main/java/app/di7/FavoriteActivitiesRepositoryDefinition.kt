/*
 * Builds a FavoriteActivitiesRepository from the scope's Context and FavoriteActivitiesApi.
 */
package app.di7

import android.content.Context
import booking.FavoriteActivitiesApi
import app.booking.FavoriteActivitiesRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as DefinitionArguments

/** Factory definition that builds a [FavoriteActivitiesRepository]. */
internal object FavoriteActivitiesRepositoryDefinition : Function2<Scope, DefinitionArguments, FavoriteActivitiesRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionArguments
    ): FavoriteActivitiesRepository {
        // Both ViewModel definitions in this package request FavoriteActivitiesRepository, so if
        // this type does not resolve, neither TimetableBookingViewModel nor
        // MyReservationsViewModel can be built.
        return FavoriteActivitiesRepository(
            scope.get(Context::class,
            null,
            null) as Context,
            scope.get(FavoriteActivitiesApi::class,
                null,
                null) as FavoriteActivitiesApi
        )
    }
}
