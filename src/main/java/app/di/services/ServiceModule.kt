/*
 * Registers a Koin module with three factory definitions that build preference and health-sync
 * objects, resolving every constructor argument through get() from loaded definitions.
 */
package app.di.services

import app.health.SyncDataFitRepository
import app.preferences.PreferenceHolder
import app.prefs.InfoMessagePreferences
import org.koin.dsl.module

val serviceModule = module {
    factory{
        InfoMessagePreferences(get())
    }
    factory {
        SyncDataFitRepository(
            context = get(),
            syncHealthApi = get(),
            loginPreferences = get(),
            devicePreference = get()
        )
    }
    // Being a factory, each injection of PreferenceHolder builds a new holder around its nine
    // preference dependencies.
    factory {

        PreferenceHolder(
            loginPreferences = get(),
            selectedCenterPreferences = get(), settingsPreferences = get(),
            infoMessagePreferences = get(), adsPreferences = get(),
            registerParsePreference = get(), parseDeviceTokenPreference = get(),
            basculeConfigPreferences = get(),
            braveVanPreferences = get()
        )
    }
}
