/*
 * Koin definition for SettingsRepository, resolving the context, settings API and three preference
 * stores from the scope by parameter type.
 */
package app.di5

import app.repository2.SettingsRepository
import org.koin.core.definition.Definition

val SettingsRepositoryFactory: Definition<SettingsRepository> = {
    SettingsRepository(
        context = get(),
        settingApi = get(),
        loginPreferences = get(),
        settingsPreferences = get(),
        braveVanPreferences = get()
    )
}
