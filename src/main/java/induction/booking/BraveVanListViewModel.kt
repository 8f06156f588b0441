package induction.booking

import app.repository2.SettingsRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bravevan.BraveVanRepository
import app.prefs.BraveVanPreferences
import app.result.Result
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanActionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The induction assistant's task list: the member's onboarding tasks (null when they can't be loaded) and how much is done. */
class BraveVanListViewModel(
    private val braveVanRepository: BraveVanRepository,
    private val braveVanPreferences: BraveVanPreferences,
    val settings: SettingsRepository
) : ViewModel() {
    val taskListLiveData = SingleLiveEvent<OnBoardingTaskList?>()
    /** The share of tasks already performed, in percent. */
    val intLiveData = SingleLiveEvent<Int>()
    /** True once the member has left the assistant (cancel assistant). */
    val loading = SingleLiveEvent<Boolean>()

    fun loadInductionTasks() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { braveVanRepository.getOnBoardingTasks() }
            val tasks = (result as? Result.Success)?.value
            taskListLiveData.value = tasks
            if (!tasks.isNullOrEmpty()) {
                intLiveData.value = tasks.count { it.state == BraveVanActionType.ACTION_PERFORMED.id } * 100 / tasks.size
            }
        }
    }

    /** Cancels the assistant: it counts as finished, so the diary stops offering it, and the screen is left. */
    fun loadOnBoardingTasks() {
        braveVanPreferences.prefs.edit().putBoolean(braveVanPreferences.completeAssistantKey, true).apply()
        loading.value = true
    }
}
