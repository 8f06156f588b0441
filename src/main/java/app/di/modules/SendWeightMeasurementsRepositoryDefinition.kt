package app.di.modules

import android.content.Context
import api.SendWeightMeasurementsApi
import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences
import parameters.ParametersHolder
import app.health.SendWeightMeasurementsRepository
import scopes.DiScope

/**
 * Each dependency is resolved from the scope when this runs. Parameters are ignored, and an
 * unregistered type fails at creation.
 */
object SendWeightMeasurementsRepositoryDefinition : (DiScope, ParametersHolder) -> SendWeightMeasurementsRepository {
    override fun invoke(scope: DiScope, parameters: ParametersHolder): SendWeightMeasurementsRepository =
        SendWeightMeasurementsRepository(
            context = scope.get<Context>(),
            api = scope.get<SendWeightMeasurementsApi>(),
            loginPreferences = scope.get<LoginPreferences>(),
            selectedCenterPreferences = scope.get<SelectedCenterPreferences>()
        )
}
