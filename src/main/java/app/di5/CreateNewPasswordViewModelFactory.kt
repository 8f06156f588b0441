/*
 * Koin definition giving CreateNewPasswordViewModel its change-password and settings repositories,
 * each resolved from the scope by type.
 */
package app.di5

import app.login.viewmodel.CreateNewPasswordViewModel
import org.koin.core.definition.Definition

val CreateNewPasswordViewModelFactory:
        Definition<CreateNewPasswordViewModel> = {
    CreateNewPasswordViewModel(
        changePasswordRepository = get(),
        settingsRepository = get()
    )
}
