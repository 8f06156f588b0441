/*
 * Decides whether assigning a routine needs confirmation: it first loads the workout resume and,
 * when that succeeds, fires newPlanAvailable, leaving the later call to confirmTrainingPlanChange
 * to the caller; otherwise it assigns the routine at once. Repository calls run on Dispatchers.IO,
 * and results are posted back on the view model's scope through single-fire events.
 */
package app.obsalin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result
import app.repository.home.WorkoutResumeRepository
import app.repository2.SettingsRepository
import app.obsalin.ObsaLinRepository
import app.tasks.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ObsaLinAssignRoutineViewModel(
    val settingsRepository: SettingsRepository,
    private val workoutResumeRepository: WorkoutResumeRepository,
    private val obsaLinRepository: ObsaLinRepository
) : ViewModel() {

    val newPlanAvailable = SingleLiveEvent<Boolean?>()
    val planChangeConfirmed = SingleLiveEvent<Boolean?>()

    fun checkNewTrainingPlan(routineId: Int) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                workoutResumeRepository.getWorkoutResume()
            }
            when (response) {
                is Result.Success -> {
                    newPlanAvailable.value = true
                }
                is Result.Failure, is Result.Error -> {
                    // When no resume can be loaded, the routine is assigned without asking, and
                    // the outcome arrives only through planChangeConfirmed.
                    confirmTrainingPlanChange(routineId)
                }
            }
        }
    }

    fun confirmTrainingPlanChange(routineId: Int) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                obsaLinRepository.assignNewRoutine(routineId)
            }
            when (response) {
                is Result.Success -> {
                    planChangeConfirmed.value = true
                }
                is Result.Failure, is Result.Error -> {
                    // Failure and Error both become false, so observers can't tell them apart.
                    planChangeConfirmed.value = false
                }
            }
        }
    }

}
