package app.di.modules

import android.content.Context
import app.repository2.SettingsRepository
import app.weight.viewmodel.BasculeWeightViewModel
import parameters.ParametersHolder
import app.health.BasculeConfigProvider
import scopes.DiScope

/**
 * The object name is generic, but it builds only BasculeWeightViewModel. Parameters are unused,
 * and every dependency comes from the scope.
 */
object ViewModelDefinition : (DiScope, ParametersHolder) -> BasculeWeightViewModel {
    override fun invoke(scope: DiScope, parameters: ParametersHolder): BasculeWeightViewModel =
        BasculeWeightViewModel(
            context = scope.get<Context>(),
            settingsRepository = scope.get<SettingsRepository>(),
            basculeConfigProvider = scope.get<BasculeConfigProvider>()
        )
}
