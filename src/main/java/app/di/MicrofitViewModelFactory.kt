/*
 * Creates a MicrofitViewModel from the scope's LoginRepository and HealthTestRepository, passed in
 * constructor order. The parameters argument is ignored.
 */
package app.di

import app.healthtest.viewmodel.MicrofitViewModel
import org.koin.core.scope.Scope
import app.repository2.LoginRepository
import healthtest.HealthTestRepository
import parameters.ParametersHolder

object MicrofitViewModelFactory : (Scope, ParametersHolder) -> MicrofitViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MicrofitViewModel = MicrofitViewModel(scope.get<LoginRepository>(), scope.get<HealthTestRepository>())
}
