/*
 * Koin module that registers SettingsViewModel and resolves its five named dependencies from the
 * container, so each one needs a binding in a loaded module or creation fails.
 */
package app.di4

import app.settings.signoff.SettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val viewModels: Module = module {

    // SettingsViewModel
    viewModel {
        SettingsViewModel(
            versionPreferences = get(),
            basculeConfigRepository = get(),
            logoutRepository = get(),
            settingsRepository = get(),
            chatAuthRepository = get()
        )
    }
}
