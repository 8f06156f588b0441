/*
 * Exposes the preferences, center and progress repositories that AssistantDataRequest reads
 * through this view model, along with the progressLiveData event it writes. loadDataUseCase starts
 * that request in viewModelScope, so it is cancelled when the view model is cleared.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.BraveVanPreferences
import app.repository.home.AssistantProgressRepository
import app.repository2.CentersRepository
import app.tasks.SingleLiveEvent
import kotlinx.coroutines.launch
import com.zalnerix.common.entities.api.home.AssistantProgressData

class YourAssistantViewModel constructor(
    val braveVanPreferences: BraveVanPreferences,
    val centerRepository: CentersRepository,
    val assistantProgressDataRepository: AssistantProgressRepository
) : ViewModel() {

    val progressLiveData = SingleLiveEvent<AssistantProgressData?>()

    /** Loads the induction assistant's progress into [progressLiveData] (AssistantDataRequest). */
    fun loadDataUseCase() {
        viewModelScope.launch { AssistantDataRequest(this@YourAssistantViewModel)(this) }
    }

}
