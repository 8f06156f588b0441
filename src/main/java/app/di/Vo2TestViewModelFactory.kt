/*
 * Supplies a Vo2TestViewModel by resolving LoginRepository and then HealthTestRepository from the
 * given scope. The parameters argument goes unused.
 */
package app.di

import app.healthtest.viewmodel.Vo2TestViewModel
import org.koin.core.scope.Scope
import app.repository2.LoginRepository
import healthtest.HealthTestRepository
import parameters.ParametersHolder

object Vo2TestViewModelFactory : (Scope, ParametersHolder) -> Vo2TestViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Vo2TestViewModel = Vo2TestViewModel(scope.get<LoginRepository>(), scope.get<HealthTestRepository>())
}
