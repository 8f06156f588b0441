/*
 * Produces a MeasureUnitViewModel by resolving LoginRepository, SettingsRepository and
 * HealthTestRepository from the scope in constructor order. The parameters holder stays unused.
 */
package app.di

import app.healthtest.viewmodel.MeasureUnitViewModel
import org.koin.core.scope.Scope
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import healthtest.HealthTestRepository
import parameters.ParametersHolder

object MeasureUnitViewModelFactory : (Scope, ParametersHolder) -> MeasureUnitViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MeasureUnitViewModel = MeasureUnitViewModel(scope.get<LoginRepository>(), scope.get<SettingsRepository>(), scope.get<HealthTestRepository>())
}
