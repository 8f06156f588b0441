/*
 * Koin definition building SignUpTermsConditionsViewModel from four repositories resolved by type:
 * login, centers, logout and sign-up, the logout one passed as logoutRepositoryImpl.
 */
package app.di5

import app.login.viewmodel.SignUpTermsConditionsViewModel
import org.koin.core.definition.Definition

val SignUpTermsConditionsViewModelFactory:
        Definition<SignUpTermsConditionsViewModel> =
    {
        SignUpTermsConditionsViewModel(
            loginRepository = get(),
            centersRepository = get(),
            logoutRepositoryImpl = get(),
            signUpRepository = get()
        )
    }
