/*
 * Builds a MeasurementsViewModel from three scope lookups: LoginRepository, SettingsRepository and
 * then HealthTestRepository, matching the constructor. The passed parameters are not consulted.
 */
package app.di

import app.healthtest.viewmodel.MeasurementsViewModel
import org.koin.core.scope.Scope
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import healthtest.HealthTestRepository
import parameters.ParametersHolder

object MeasurementsViewModelFactory : (Scope, ParametersHolder) -> MeasurementsViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MeasurementsViewModel = MeasurementsViewModel(scope.get<LoginRepository>(), scope.get<SettingsRepository>(), scope.get<HealthTestRepository>())
}
