/*
 * Matches Koin's definition signature to create a ScheduleTaskRepository, whose three arguments
 * come from scope.get() by type; the parameters are not read.
 */
package app.di3

import app.repository.home.ScheduleTaskRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CacheFactoryB : Function2<Scope, DefinitionParameters, ScheduleTaskRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        ScheduleTaskRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
