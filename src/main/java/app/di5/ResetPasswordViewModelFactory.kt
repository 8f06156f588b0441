/*
 * Koin definition building ResetPasswordViewModel from the context and a reset-password
 * repository, both resolved by type.
 */
package app.di5

import app.login.viewmodel.ResetPasswordViewModel
import org.koin.core.definition.Definition

val ResetPasswordViewModelFactory: Definition<ResetPasswordViewModel> =
    {
        ResetPasswordViewModel(
            context = get(),
            resetPasswordRepository = get(),
        )
    }
