/*
 * Both loads run in viewModelScope, so they stop when the view model is cleared. The sessions call
 * runs on Dispatchers.IO, and its result is set back on the scope's main thread. Any result other
 * than Result.Success, such as an Error or a Failure, reaches observers as null.
 */
package app.obsalin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obsalin.ObsaLinRepository
import app.result.Result
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.training.workout.WorkoutSession
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Self-training: the routine templates grouped by objective, and the sessions of one template.
 */
class ObsaLinViewModel(val obsaLinRepository: ObsaLinRepository) : ViewModel() {
    var workouts: ObsaLinModel? = null
    val workoutsLiveData = SingleLiveEvent<ObsaLinModel?>()
    /**
     * Holds the last template's sessions; a failed read replaces an earlier success with null.
     */
    val workoutSession = SingleLiveEvent<WorkoutSession?>()
    /** The templates that the search text and the objective filter leave (ObsaLinFilterRunnable). */
    val filteredTemplates = SingleLiveEvent<ArrayList<Any>>()

    fun getWorkoutHeaders() {
        viewModelScope.launch { requestGetListWorkouts() }
    }

    /** Null when the template's sessions can't be read. */
    fun getWorkoutListSessions(id: Int) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) { obsaLinRepository.getSessionTrainingWithId(id) }
            workoutSession.value = (response as? Result.Success)?.data
        }
    }
}
