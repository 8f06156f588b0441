/*
 * Builds the Koin modules for the settings screens, each pairing factory definitions for the
 * repositories, providers or preferences a screen needs with a viewModel definition for that
 * screen. Every constructor argument is filled by get(), which Koin resolves by type from all
 * modules loaded together. A dependency not declared here must therefore come from another loaded
 * module, or resolution fails when the object is first created. The getters at the end expose the
 * same module objects under further names.
 */
package app.di4

import app.prefs.BasculeConfigPreferences
import app.prefs.VersionPreferences
import app.health.BasculeConfigProvider
import app.repository2.ChangePasswordRepository
import app.repository2.CheckNotificationRepository
import app.repository2.DataDownloadSettingsProvider
import app.repository2.PersonalDataRepositoryImpl
import app.settings.signoff.AssistantConfigViewModel
import app.settings.signoff.BasculeConfigViewModel
import app.settings.signoff.DataAccessSettingsViewModel
import app.settings.signoff.DataDownloadSettingsViewModel
import app.settings.signoff.NotificationNoticesSettingsViewModel
import app.settings.signoff.PersonalInformationSettingsViewModel
import app.settings.signoff.SettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import permissions.CheckPropertyPermissionRepository

/** The settings screens' modules, under the names that App.kt loads them by. */
object FeatureModules {
    val basculeConfigModule = module {

        // factory builds a new BasculeConfigPreferences on every lookup instead of sharing one
        // instance.
        factory {
            BasculeConfigPreferences(get())
        }

        factory {
            BasculeConfigProvider(
                get(),
                get(),
                get(),
                get()
            )
        }

        // viewModel ties the instance to the Android ViewModel lifecycle, so a screen keeps one
        // instance across configuration changes.
        viewModel {
            BasculeConfigViewModel(get(), get())
        }
    }

    val dataAccessSettingsModule = module {

        factory {
            // None of the five dependencies is declared in this module, so each must be supplied
            // by another loaded module.
            ChangePasswordRepository(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        viewModel {
            DataAccessSettingsViewModel(get())
        }
    }

    val dataDownloadSettingsModule = module {

        factory {
            DataDownloadSettingsProvider(
                get(),
                get(),
                get()
            )
        }

        viewModel {
            DataDownloadSettingsViewModel(get())
        }
    }

    val notificationSettingsModule = module {

        factory {
            CheckNotificationRepository(
                get(),
                get(),
                get(),
                get()
            )
        }

        viewModel {
            NotificationNoticesSettingsViewModel(
                get(),
                get(),
                get()
            )
        }
    }

    val personalInformationModule = module {

        factory {
            PersonalDataRepositoryImpl(
                get(),
                get(),
                get(),
                get()
            )
        }

        viewModel {
            PersonalInformationSettingsViewModel(
                get(),
                get(),
                get()
            )
        }
    }

    val assistantConfigModule = module {

        factory {
            CheckPropertyPermissionRepository(
                get(),
                get(),
                get()
            )
        }

        viewModel {
            AssistantConfigViewModel(
                get(),
                get()
            )
        }
    }

    val settingsModule = module {

        factory {
            VersionPreferences(get())
        }

        // LogoutRepositoryImpl is declared once, in app/di4/coreDependencies.

        viewModel {
            // VersionPreferences is the only type this module declares, so the other arguments
            // must come from modules loaded alongside it.
            SettingsViewModel(get(), get(), get(), get(), get())
        }
    }

    /**
     * Each getter returns the very module object held by the property it reads, so both names
     * refer to identical definitions.
     */
    val apiModule get() = basculeConfigModule
    val dataSourceModule get() = dataAccessSettingsModule
    val repositoryModule get() = dataDownloadSettingsModule
    val useCaseModule get() = notificationSettingsModule
    val mapperModule get() = personalInformationModule
    val viewModelModule get() = assistantConfigModule
    val uiModule get() = settingsModule
}
