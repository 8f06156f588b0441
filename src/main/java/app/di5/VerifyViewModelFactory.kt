/*
 * Koin definition building VerifyViewModel from the settings and sign-up repositories in the
 * scope.
 */
package app.di5

import app.login.viewmodel.VerifyViewModel
import org.koin.core.definition.Definition

val VerifyViewModelFactory: Definition<VerifyViewModel> = {
    VerifyViewModel(
        settingsRepository = get(),
        signUpRepository = get()
    )
}
