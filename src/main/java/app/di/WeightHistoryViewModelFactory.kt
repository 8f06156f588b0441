/*
 * Builds a WeightHistoryViewModel for Koin from three scope lookups, LoginRepository,
 * SettingsRepository and HealthTestRepository, in constructor order. The passed parameters are not
 * consulted.
 */
package app.di

import app.healthtest.viewmodel.WeightHistoryViewModel
import org.koin.core.scope.Scope
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import healthtest.HealthTestRepository
import parameters.ParametersHolder

object WeightHistoryViewModelFactory : (Scope, ParametersHolder) -> WeightHistoryViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): WeightHistoryViewModel = WeightHistoryViewModel(scope.get<LoginRepository>(), scope.get<SettingsRepository>(), scope.get<HealthTestRepository>())
}
