/*
 * Supplies a NutritionalAnalysisViewModel by resolving LoginRepository and then
 * HealthTestRepository from the given scope. Any values in the parameters holder go unused.
 */
package app.di

import app.healthtest.viewmodel.NutritionalAnalysisViewModel
import org.koin.core.scope.Scope
import app.repository2.LoginRepository
import healthtest.HealthTestRepository
import parameters.ParametersHolder

object NutritionalAnalysisViewModelFactory : (Scope, ParametersHolder) -> NutritionalAnalysisViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): NutritionalAnalysisViewModel = NutritionalAnalysisViewModel(scope.get<LoginRepository>(), scope.get<HealthTestRepository>())
}
