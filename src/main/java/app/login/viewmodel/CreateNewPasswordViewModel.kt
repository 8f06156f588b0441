/*
 * Holds the repositories for setting a new password and two one-shot events: passwordChanged,
 * which createNewPassword sets to the outcome, and navigationEvent.
 */
package app.login.viewmodel

import androidx.lifecycle.ViewModel
import app.navigation2.ScreenType
import app.repository2.ChangePasswordRepository2
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent

class CreateNewPasswordViewModel(
    val changePasswordRepository: ChangePasswordRepository2,
    val settingsRepository: SettingsRepository
) : ViewModel() {


    val passwordChanged = SingleLiveEvent<Boolean>()

    val navigationEvent = SingleLiveEvent<ScreenType>()
}
