/*
 * Koin definition creating LoginFlowViewModel, which takes nothing from the scope.
 */
package app.di5

import app.login.viewmodel.LoginFlowViewModel
import org.koin.core.definition.Definition

val LoginFlowViewModelFactory: Definition<LoginFlowViewModel> = {
    LoginFlowViewModel()
}
