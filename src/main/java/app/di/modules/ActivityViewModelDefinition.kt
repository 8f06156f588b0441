/*
 * Koin definition function that builds a ManualRegisterWeightViewModel from a SettingsRepository
 * and a ManualRegisterWeightRepository resolved in the given scope. The definition parameters are
 * never read, so any values the caller passes have no effect.
 */
package app.di.modules

import app.repository2.SettingsRepository
import app.weight.viewmodel.ManualRegisterWeightViewModel
import org.koin.core.parameter.DefinitionParameters
import app.health.ManualRegisterWeightRepository
import org.koin.core.scope.Scope

object ActivityViewModelDefinition : (Scope, DefinitionParameters) -> ManualRegisterWeightViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ManualRegisterWeightViewModel =
        ManualRegisterWeightViewModel(
            settingsRepository = scope.get<SettingsRepository>(),
            manualRegisterWeightRepository = scope.get<ManualRegisterWeightRepository>()
        )
}
