/*
 * Gives views access to the settings repository through its public property.
 */
package wallet.viewmodel

import androidx.lifecycle.ViewModel
import app.repository2.SettingsRepository

class SettingsViewModel(val settingsRepository: SettingsRepository) : ViewModel()
