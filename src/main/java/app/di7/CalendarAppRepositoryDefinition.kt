/*
 * Builds a CalendarAppRepository from the scope's Context and CalendarAppApi each time Koin runs
 * this definition.
 */
package app.di7

import android.content.Context
import booking.CalendarAppApi
import app.booking.CalendarAppRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as DefinitionArguments

/** Factory definition that builds a [CalendarAppRepository]. */
internal object CalendarAppRepositoryDefinition : Function2<Scope, DefinitionArguments, CalendarAppRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionArguments
    ): CalendarAppRepository {
        // ExtendedViewModelDefinition requests this repository type from the scope, so it has to
        // resolve for that ViewModel to be built.
        return CalendarAppRepository(scope.get(Context::class,
            null,
            null) as Context,
            scope.get(CalendarAppApi::class,
                null,
                null) as CalendarAppApi
        )
    }
}
