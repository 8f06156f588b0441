/*
 * Creates a RockportTestViewModel by resolving LoginRepository and HealthTestRepository from the
 * scope in constructor order. The parameters argument is left unused.
 */
package app.di

import app.healthtest.viewmodel.RockportTestViewModel
import org.koin.core.scope.Scope
import app.repository2.LoginRepository
import healthtest.HealthTestRepository
import parameters.ParametersHolder

object RockportTestViewModelFactory : (Scope, ParametersHolder) -> RockportTestViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RockportTestViewModel = RockportTestViewModel(scope.get<LoginRepository>(), scope.get<HealthTestRepository>())
}
