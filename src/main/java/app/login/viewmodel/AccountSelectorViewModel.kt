/*
 * Holds the repositories that getUserSettings reads and saves settings through, plus the one-shot
 * navigationEvent it sets to choose the next screen.
 */
package app.login.viewmodel

import androidx.lifecycle.ViewModel
import app.navigation2.ScreenType
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent

class AccountSelectorViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val centersRepository: CentersRepository
) : ViewModel() {

    val navigationEvent = SingleLiveEvent<ScreenType>()
}
