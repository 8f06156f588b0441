/*
 * Supplies Koin with a BookingPlacesRepository built from the scope's Context and
 * BookingPlacesApi.
 */
package app.di7

import android.content.Context
import booking.BookingPlacesApi
import app.booking.BookingPlacesRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as DefinitionArguments

/** Factory definition that builds a [BookingPlacesRepository]. */
internal object BookingPlacesRepositoryDefinition : Function2<Scope, DefinitionArguments, BookingPlacesRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionArguments
    ): BookingPlacesRepository {
        // Context comes first and the API second, matching the constructor's positional order; the
        // null qualifier selects the default, unnamed binding of each type.
        return BookingPlacesRepository(scope.get(Context::class,
            null,
            null) as Context,
            scope.get(BookingPlacesApi::class,
                null,
                null) as BookingPlacesApi
        )
    }
}
