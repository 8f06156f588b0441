/*
 * Koin definition that builds SelectedCenterPreferences from the Context resolved in the scope.
 */
package app.di5

import android.content.Context
import app.prefs.SelectedCenterPreferences
import org.koin.core.definition.Definition

val SelectedCenterPreferencesFactory: Definition<SelectedCenterPreferences> = {
    SelectedCenterPreferences(get<Context>())
}
