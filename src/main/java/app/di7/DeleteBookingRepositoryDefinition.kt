/*
 * Builds a DeleteBookingRepository for Koin from the scope's Context and DeleteBookingApi.
 */
package app.di7

import android.content.Context
import booking.DeleteBookingApi
import app.booking.DeleteBookingRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as DefinitionArguments

/** Factory definition that builds a [DeleteBookingRepository]. */
internal object DeleteBookingRepositoryDefinition : Function2<Scope, DefinitionArguments, DeleteBookingRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionArguments
    ): DeleteBookingRepository {
        // Both ExtendedViewModelDefinition and LargeViewModelDefinition ask the scope for
        // DeleteBookingRepository, so this definition feeds both TimetableBookingViewModel and
        // MyReservationsViewModel.
        return DeleteBookingRepository(
            scope.get(Context::class,
            null,
            null) as Context,
            scope.get(DeleteBookingApi::class,
                null,
                null) as DeleteBookingApi
        )
    }
}
