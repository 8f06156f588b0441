/*
 * Fetches the sessions training summary on the IO dispatcher and publishes it through
 * sessionResumeData, storing each successful result in sessionsResume.
 */
package app.training.workout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.InfoMessagePreferences
import app.repository.TrainingRepository
import app.repository2.SettingsRepository
import app.result.Result
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SessionsTrainingViewModel(
    val controlShowPercentPreferences: InfoMessagePreferences,
    val settingsRepository: SettingsRepository,
    private val trainingRepository: TrainingRepository,
) : ViewModel() {

    val sessionResumeData: SingleLiveEvent<SessionResume?> = SingleLiveEvent()
    /**
     * Reading this before the first successful load throws, because failures leave it unset.
     */
    lateinit var sessionsResume: SessionResume

    fun requestTrainingData() {
        viewModelScope.launch {
            // The repository call runs off the main thread, and the result is handled back on the
            // viewModelScope dispatcher.
            when (val result = withContext(Dispatchers.IO) {
                trainingRepository.getSessionsTraining()
            }) {
                is Result.Success -> {
                    sessionsResume = result.data
                    sessionResumeData.value = sessionsResume
                }

                is Result.Failure, is Result.Error -> {
                    // Null signals a failed load, while sessionsResume keeps any earlier success.
                    sessionResumeData.value = null
                }
            }
        }
    }
}
