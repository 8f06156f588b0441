/*
 * Holds the repositories that the terms-and-conditions task uses, plus single-delivery events for
 * a message, the success flag and the screen state.
 */
package app.login.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.navigation2.ScreenType
import app.repository2.AcceptLopdRepository
import app.repository2.CheckNotificationRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent

class TermsConditionsViewModel(
    context: Context,
    val settingsRepository: SettingsRepository,
    val acceptLopdRepository: AcceptLopdRepository,
    val notificationRepository: CheckNotificationRepository
) : ViewModel() {
    val message = SingleLiveEvent<String>()
    val success = SingleLiveEvent<Boolean>()
    val uiState = SingleLiveEvent<ScreenType>()

}
