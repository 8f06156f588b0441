/*
 * Koin definition building AccountSelectorViewModel, with its login, settings and centers
 * repositories resolved from the scope by type.
 */
package app.di5

import app.login.viewmodel.AccountSelectorViewModel
import org.koin.core.definition.Definition

val AccountSelectorViewModelFactory:
        Definition<AccountSelectorViewModel> = {
    AccountSelectorViewModel(
        loginRepository = get(),
        settingsRepository = get(),
        centersRepository = get()
    )
}
