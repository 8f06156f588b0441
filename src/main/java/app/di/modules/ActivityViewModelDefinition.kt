package app.di.modules

import app.repository2.SettingsRepository
import app.weight.viewmodel.ManualRegisterWeightViewModel
import parameters.ParametersHolder
import app.health.ManualRegisterWeightRepository
import scopes.DiScope

/**
 * The repository is a factory definition, so each view model gets its own new instance.
 */
object ActivityViewModelDefinition : (DiScope, ParametersHolder) -> ManualRegisterWeightViewModel {
    override fun invoke(scope: DiScope, parameters: ParametersHolder): ManualRegisterWeightViewModel =
        ManualRegisterWeightViewModel(
            settingsRepository = scope.get<SettingsRepository>(),
            manualRegisterWeightRepository = scope.get<ManualRegisterWeightRepository>()
        )
}
