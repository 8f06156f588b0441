/*
 * A Koin definition function that constructs LastWeightViewModel with one dependency resolved from
 * the scope; the parameters are ignored.
 */
package app.di3

import app.diary.viewmodel.LastWeightViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceFactory : Function2<Scope, DefinitionParameters, LastWeightViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        LastWeightViewModel(
            scope.get()
        )
}
