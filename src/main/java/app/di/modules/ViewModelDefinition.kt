/*
 * Builds a BasculeWeightViewModel from a Context, SettingsRepository and BasculeConfigProvider
 * taken from the scope. The provider is passed as basculeConfigRepository and the settings as
 * settigsRepository, and the definition parameters are not read.
 */
package app.di.modules

import android.content.Context
import app.repository2.SettingsRepository
import app.weight.viewmodel.BasculeWeightViewModel
import org.koin.core.parameter.DefinitionParameters
import app.health.BasculeConfigProvider
import org.koin.core.scope.Scope

object ViewModelDefinition : (Scope, DefinitionParameters) -> BasculeWeightViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BasculeWeightViewModel =
        BasculeWeightViewModel(
            context = scope.get<Context>(),
            settigsRepository = scope.get<SettingsRepository>(),
            basculeConfigRepository = scope.get<BasculeConfigProvider>()
        )
}
