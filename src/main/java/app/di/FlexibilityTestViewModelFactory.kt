/*
 * Creates a FlexibilityTestViewModel for Koin by pulling LoginRepository, SettingsRepository and
 * HealthTestRepository from the scope in constructor order. The parameters argument is never read.
 */
package app.di

import app.healthtest.viewmodel.FlexibilityTestViewModel
import org.koin.core.scope.Scope
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import healthtest.HealthTestRepository
import parameters.ParametersHolder

object FlexibilityTestViewModelFactory : (Scope, ParametersHolder) -> FlexibilityTestViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): FlexibilityTestViewModel = FlexibilityTestViewModel(scope.get<LoginRepository>(), scope.get<SettingsRepository>(), scope.get<HealthTestRepository>())
}
