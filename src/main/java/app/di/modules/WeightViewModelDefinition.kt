/*
 * Builds a WeightDetailsViewModel from a WeightData the caller supplies plus two repositories
 * resolved from the scope.
 */
package app.di.modules

import app.repository2.SettingsRepository
import app.weight.viewmodel.WeightDetailsViewModel
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import org.koin.core.parameter.DefinitionParameters
import app.health.SendWeightMeasurementsRepository
import org.koin.core.scope.Scope

object WeightViewModelDefinition : (Scope, DefinitionParameters) -> WeightDetailsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WeightDetailsViewModel =
        WeightDetailsViewModel(
            weight = parameters.get<WeightData?>(0),
            sendWeightMeasurementsRepository = scope.get<SendWeightMeasurementsRepository>(),
            settingsRepository = scope.get<SettingsRepository>()
        )
}
