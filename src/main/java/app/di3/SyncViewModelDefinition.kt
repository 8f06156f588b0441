/*
 * Matches Koin's definition signature to build MainDiaryViewModel, resolving its three arguments
 * from the scope and ignoring the parameters.
 */
package app.di3

import app.diary.viewmodel.MainDiaryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SyncViewModelDefinition : Function2<Scope, DefinitionParameters, MainDiaryViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        MainDiaryViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
