/*
 * Builds a ParQViewModel from the scope's LoginRepository and HealthTestRepository, in constructor
 * order, without reading the parameters.
 */
package app.di

import app.healthtest.viewmodel.ParQViewModel
import org.koin.core.scope.Scope
import app.repository2.LoginRepository
import healthtest.HealthTestRepository
import parameters.ParametersHolder

object ParQViewModelFactory : (Scope, ParametersHolder) -> ParQViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ParQViewModel = ParQViewModel(scope.get<LoginRepository>(), scope.get<HealthTestRepository>())
}
