/*
 * A Koin definition function that builds an AssistantProgressRepository, resolving all three
 * constructor arguments by type from the given scope and ignoring the parameters.
 */
package app.di3

import app.repository.home.AssistantProgressRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CacheFactoryA : Function2<Scope, DefinitionParameters, AssistantProgressRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        AssistantProgressRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
