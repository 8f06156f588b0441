/*
 * Produces a StrengthTestViewModel by resolving LoginRepository, SettingsRepository and
 * HealthTestRepository from the scope, matching constructor order. The parameters holder is
 * ignored.
 */
package app.di

import app.healthtest.viewmodel.StrengthTestViewModel
import org.koin.core.scope.Scope
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import healthtest.HealthTestRepository
import parameters.ParametersHolder

object StrengthTestViewModelFactory : (Scope, ParametersHolder) -> StrengthTestViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): StrengthTestViewModel = StrengthTestViewModel(scope.get<LoginRepository>(), scope.get<SettingsRepository>(), scope.get<HealthTestRepository>())
}
