/*
 * Exposes a SettingsRepository through a ViewModel and defines no behavior of its own.
 */
package app.myreservations

import androidx.lifecycle.ViewModel
import app.repository2.SettingsRepository

class SettingsViewModel(
    val settingsRepository: SettingsRepository
) : ViewModel() {
}
