/*
 * Shares the settings and task repositories with the external activity actions, which fill
 * scheduleTask and loadingState for observers. getTimeZone reads the time zone data through
 * settings.
 */
package zenvitro

import androidx.lifecycle.ViewModel
import app.repository2.SettingsRepository
import app.repository2.TaskServiceRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask

class ExternalActivityViewModel(
    val settingsRepository: SettingsRepository,
    val taskServiceRepository: TaskServiceRepository
) : ViewModel() {

    val scheduleTask = SingleLiveEvent<GetSheduleTask?>()
    val loadingState = SingleLiveEvent<Boolean>()

    fun getTimeZone(): TimeZoneData = settingsRepository.getTimeZoneData()
}
