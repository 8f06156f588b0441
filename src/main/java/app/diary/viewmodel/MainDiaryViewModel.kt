/*
 * Triggers a settings update on viewModelScope and reports its outcome through settingsSaved.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.diary.components.DiaryComponent
import app.repository2.CentersRepository
import app.repository2.NotificationPushRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class MainDiaryViewModel(
    val settingsRepository: SettingsRepository,
    val centersRepository: CentersRepository,
    val notificationPushRepositoryImpl: NotificationPushRepository
) : ViewModel(), KoinComponent {

    /**
     * Receives true only when updateSettings returns Result.Success; any other result, failure
     * included, posts false.
     */
    val settingsSaved = SingleLiveEvent<Boolean>()

    var centers: ArrayList<DiaryComponent>? = null

    fun updateSettings() {
        viewModelScope.launch { updateSettingsCollector() }
    }

}
