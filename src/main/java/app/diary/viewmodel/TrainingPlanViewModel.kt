/*
 * Holds the repositories and the one-shot result event for the training plan. getResultUseCase
 * passes the view model itself to TrainingPlanDataRequest, which reads workoutResumeRepository and
 * writes result.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.diary.components.DiaryComponentAction
import app.repository.home.WorkoutResumeRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import kotlinx.coroutines.launch
import com.zalnerix.common.entities.api.home.WorkoutResumeData

class TrainingPlanViewModel constructor(
    val workoutResumeRepository: WorkoutResumeRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    val result = SingleLiveEvent<Pair<DiaryComponentAction, WorkoutResumeData?>>()
    /**
     * Returns the same instance as result, not a read-only copy.
     */
    val resultLiveData get() = result

    /** Loads the member's plan into [result] (TrainingPlanDataRequest). */
    fun getResultUseCase() {
        viewModelScope.launch { TrainingPlanDataRequest(this@TrainingPlanViewModel)(this) }
    }

}
