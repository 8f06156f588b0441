package app.di.modules

import android.content.Context
import app.prefs.DeviceIdPreferences
import parameters.ParametersHolder
import app.health.SyncDataFitRepository
import scopes.DiScope
import sync.fit.SyncDataFitStackData

/**
 * Builds SyncDataFitStackData, which the module registers as a view model. Parameters are unused.
 */
object GymViewModelDefinition : (DiScope, ParametersHolder) -> SyncDataFitStackData {
    override fun invoke(scope: DiScope, parameters: ParametersHolder): SyncDataFitStackData =
        SyncDataFitStackData(
            context = scope.get<Context>(),
            deviceIdPreferences = scope.get<DeviceIdPreferences>(),
            syncDataFitRepository = scope.get<SyncDataFitRepository>()
        )
}
