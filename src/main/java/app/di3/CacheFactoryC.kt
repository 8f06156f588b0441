/*
 * A Koin definition function for WorkoutResumeRepository; it resolves each of the three
 * constructor arguments from the scope and leaves the parameters unused.
 */
package app.di3

import app.repository.home.WorkoutResumeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CacheFactoryC : Function2<Scope, DefinitionParameters, WorkoutResumeRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        WorkoutResumeRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
