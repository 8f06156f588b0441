/*
 * Supplies a HealthTestStatusViewModel whose single dependency, HealthTestRepository, is resolved
 * from the given scope. The parameters are ignored.
 */
package app.di

import app.healthtest.viewmodel.HealthTestStatusViewModel
import org.koin.core.scope.Scope
import healthtest.HealthTestRepository
import parameters.ParametersHolder

object HealthTestStatusViewModelFactory : (Scope, ParametersHolder) -> HealthTestStatusViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HealthTestStatusViewModel = HealthTestStatusViewModel(scope.get<HealthTestRepository>())
}
