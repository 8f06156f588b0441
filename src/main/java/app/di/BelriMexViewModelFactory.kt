/*
 * Builds a BelriMexViewModel for Koin. The scope and parameters go unused because the constructor
 * takes no arguments.
 */
package app.di

import app.healthtest.viewmodel.BelriMexViewModel
import org.koin.core.scope.Scope
import parameters.ParametersHolder

object BelriMexViewModelFactory : (Scope, ParametersHolder) -> BelriMexViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): BelriMexViewModel = BelriMexViewModel()
}
