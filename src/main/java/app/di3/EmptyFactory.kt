/*
 * A Koin definition function that returns a new PlaceholderViewModel on each call, using nothing
 * from the scope or the parameters.
 */
package app.di3

import app.diary.viewmodel.PlaceholderViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EmptyFactory : Function2<Scope, DefinitionParameters, PlaceholderViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        PlaceholderViewModel(
        )
}
