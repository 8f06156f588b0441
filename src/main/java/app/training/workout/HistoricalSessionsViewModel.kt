/*
 * View model for historical sessions that exposes its sessions repository and its settings
 * repository publicly to callers.
 */
package app.training.workout

import androidx.lifecycle.ViewModel
import app.repository.HistoricalSessionsRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList

class HistoricalSessionsViewModel(
    val historicalSessionsRepository: HistoricalSessionsRepository,
    val settingsRepository: SettingsRepository,
): ViewModel() {

    /**
     * Event through which a HistoricalSessionsList is handed to observers of this view model.
     */
    val historicalSessions: SingleLiveEvent<HistoricalSessionsList> = SingleLiveEvent()
}
