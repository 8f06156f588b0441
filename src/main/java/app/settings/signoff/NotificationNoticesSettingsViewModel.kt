/*
 * Updates the member's notification consent and poll opt-in on the server and, on success, mirrors
 * each choice into local preferences. Both methods follow one path. The repository call runs on
 * the IO dispatcher. Success then saves the flag locally and fires successMessage with an empty
 * string. Failure fires errorMessage with the connection reminder text, and Error does nothing.
 */
package app.settings.signoff

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.CheckNotificationRepository
import app.tasks.SingleLiveEvent
import com.proyecto.sportlifeperu.R
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.polls.PollsRepository

class NotificationNoticesSettingsViewModel(
    private val context: Context,
    val notificationNoticesSettingsRepository: CheckNotificationRepository,
    val pollsRepositoryImpl: PollsRepository
) : ViewModel() {
    val successMessage = SingleLiveEvent<String>()
    val errorMessage = SingleLiveEvent<String>()
    var notificationEnabled = false

    fun checkNotification(check: Boolean) {
        viewModelScope.launch {
            val resultCheckNotification = withContext(Dispatchers.IO) {
                notificationNoticesSettingsRepository.updateNotificationConsent(check)
            }

            when(resultCheckNotification) {
                is Result.Success -> {
                    // Saving only after the server accepts keeps the stored consent from holding a
                    // value the server rejected.
                    notificationNoticesSettingsRepository.settingsPreferences.saveMemberPreferenceNotificationConsent(check)
                    // The empty string carries no text; observers use the event itself as the
                    // success signal.
                    successMessage.value = ""
                }
                is Result.Failure -> {
                    errorMessage.value = context.resources.getString(R.string.msg_remember_connection_status)
                }
                is Result.Error -> Unit
            }
        }
    }

    /**
     * This posts to the same two events as checkNotification, so an observer can't tell which call
     * produced a given message.
     */
    fun checkWantPolls(check: Boolean) {
        viewModelScope.launch {
            val resultCheckWantPolls = withContext(Dispatchers.IO) {
                pollsRepositoryImpl.changeWantPolls(check)
            }

            when(resultCheckWantPolls) {
                is Result.Success -> {
                    pollsRepositoryImpl.updateWantsPollsPreference(check)
                    successMessage.value = ""
                }
                is Result.Failure -> {
                    errorMessage.value = context.resources.getString(R.string.msg_remember_connection_status)
                }
                is Result.Error -> Unit
            }
        }
    }
}
