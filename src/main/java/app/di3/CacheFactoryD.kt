/*
 * Builds a CurrentWeightRepository for Koin, taking its three constructor arguments from the scope
 * by type; the passed DefinitionParameters are ignored.
 */
package app.di3

import app.repository.home.CurrentWeightRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CacheFactoryD : Function2<Scope, DefinitionParameters, CurrentWeightRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        CurrentWeightRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
