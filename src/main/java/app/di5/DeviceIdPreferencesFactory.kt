/*
 * Koin definition that builds DeviceIdPreferences from the Context held in the scope.
 */
package app.di5

import android.content.Context
import app.prefs.DeviceIdPreferences
import org.koin.core.definition.Definition

val DeviceIdPreferencesFactory: Definition<DeviceIdPreferences> = {
    DeviceIdPreferences(get<Context>())
}
