package app.di.modules

import app.repository2.SettingsRepository
import app.weight.viewmodel.WeightDetailsViewModel
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import parameters.ParametersHolder
import app.health.SendWeightMeasurementsRepository
import scopes.DiScope

object WeightViewModelDefinition : (DiScope, ParametersHolder) -> WeightDetailsViewModel {
    /**
     * Callers must pass a WeightData as the first parameter. Only the repositories are resolved
     * from the scope.
     */
    override fun invoke(scope: DiScope, parameters: ParametersHolder): WeightDetailsViewModel =
        WeightDetailsViewModel(
            weightData = parameters.first<WeightData>(),
            sendWeightMeasurementsRepository = scope.get<SendWeightMeasurementsRepository>(),
            settingsRepository = scope.get<SettingsRepository>()
        )
}
