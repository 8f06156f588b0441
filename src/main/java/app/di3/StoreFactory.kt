/*
 * A Koin definition function for DietTodayViewModel; both constructor arguments come from
 * scope.get() by type, and the parameters are ignored.
 */
package app.di3

import app.viewmodel.DietTodayViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StoreFactory : Function2<Scope, DefinitionParameters, DietTodayViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        DietTodayViewModel(
            scope.get(),
            scope.get()
        )
}
