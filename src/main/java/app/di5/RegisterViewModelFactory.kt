/*
 * Koin definition building RegisterViewModel with a sign-up repository resolved from the scope.
 */
package app.di5

import app.login.viewmodel.RegisterViewModel
import org.koin.core.definition.Definition

val RegisterViewModelFactory: Definition<RegisterViewModel> = {
    RegisterViewModel(
        signUpRepository = get()
    )
}
