/*
 * Creates a YourDiaryViewModel for Koin from a single dependency resolved from the scope, leaving
 * the supplied parameters unused.
 */
package app.di3

import app.diary.viewmodel.YourDiaryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SettingsFactory : Function2<Scope, DefinitionParameters, YourDiaryViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        YourDiaryViewModel(
            scope.get()
        )
}
