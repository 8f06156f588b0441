/*
 * Builds a BloodPressureTestViewModel by resolving LoginRepository and then HealthTestRepository
 * from the given scope, matching constructor order, and ignores the parameters holder.
 */
package app.di

import app.healthtest.viewmodel.BloodPressureTestViewModel
import org.koin.core.scope.Scope
import app.repository2.LoginRepository
import healthtest.HealthTestRepository
import parameters.ParametersHolder

object BloodPressureTestViewModelFactory : (Scope, ParametersHolder) -> BloodPressureTestViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): BloodPressureTestViewModel = BloodPressureTestViewModel(scope.get<LoginRepository>(), scope.get<HealthTestRepository>())
}
