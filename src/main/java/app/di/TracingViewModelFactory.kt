/*
 * Creates a TracingViewModel from the scope's LoginRepository and HealthTestRepository, passed in
 * constructor order. The parameters are never read.
 */
package app.di

import app.healthtest.viewmodel.TracingViewModel
import org.koin.core.scope.Scope
import app.repository2.LoginRepository
import healthtest.HealthTestRepository
import parameters.ParametersHolder

object TracingViewModelFactory : (Scope, ParametersHolder) -> TracingViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TracingViewModel = TracingViewModel(scope.get<LoginRepository>(), scope.get<HealthTestRepository>())
}
