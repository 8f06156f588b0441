/*
 * Builds a SyncDataFitStackData from a Context, DeviceIdPreferences and SyncDataFitRepository, all
 * resolved from the scope. The weight module registers it through viewModel, and the definition
 * parameters are ignored.
 */
package app.di.modules

import android.content.Context
import app.prefs.DeviceIdPreferences
import org.koin.core.parameter.DefinitionParameters
import app.health.SyncDataFitRepository
import org.koin.core.scope.Scope
import sync.fit.SyncDataFitStackData

object GymViewModelDefinition : (Scope, DefinitionParameters) -> SyncDataFitStackData {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SyncDataFitStackData =
        SyncDataFitStackData(
            context = scope.get<Context>(),
            deviceIdPreferences = scope.get<DeviceIdPreferences>(),
            syncDataFitRepository = scope.get<SyncDataFitRepository>()
        )
}
