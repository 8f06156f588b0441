/*
 * Creates a SendWeightMeasurementsRepository from four scope lookups: Context,
 * SendWeightMeasurementsApi, LoginPreferences and SelectedCenterPreferences. It is registered as a
 * factory and WeightViewModelDefinition resolves it, so each WeightDetailsViewModel it builds
 * receives a newly created repository.
 */
package app.di.modules

import android.content.Context
import app.api.SendWeightMeasurementsApi
import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences
import org.koin.core.parameter.DefinitionParameters
import app.health.SendWeightMeasurementsRepository
import org.koin.core.scope.Scope

object SendWeightMeasurementsRepositoryDefinition : (Scope, DefinitionParameters) -> SendWeightMeasurementsRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendWeightMeasurementsRepository =
        SendWeightMeasurementsRepository(
            context = scope.get<Context>(),
            sendWeightMeasurementsApi = scope.get<SendWeightMeasurementsApi>(),
            loginPreferences = scope.get<LoginPreferences>(),
            selectedCenterPreferences = scope.get<SelectedCenterPreferences>()
        )
}
