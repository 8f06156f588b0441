/*
 * Builds YourAssistantViewModel for Koin, pulling its three constructor arguments from the scope
 * by type; the DefinitionParameters argument is not read.
 */
package app.di3

import app.diary.viewmodel.YourAssistantViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RouterFactory : Function2<Scope, DefinitionParameters, YourAssistantViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        YourAssistantViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
