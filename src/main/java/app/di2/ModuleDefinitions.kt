/*
 * Declares the Koin bindings that AppModule applies: a repository created fresh through factory,
 * and two view models registered with the view-model DSL, each receiving its dependencies through
 * get().
 */
package app.di2

import app.repository2.QrLifefitnessRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import qr.viewmodel.ReadQrViewModel
import qr.viewmodel.SettingsViewModel

internal val ModuleDefinitions: Module.() -> Unit = {

    factory {
        QrLifefitnessRepository(
            context = get(),
            qrLifefitnessApi = get(),
            loginRepository = get()
        )
    }

    viewModel {
        SettingsViewModel(settingsRepository = get(), loginPreferences = get())
    }

    viewModel {
        ReadQrViewModel(qrLifefitnessRepository = get())
    }

}
