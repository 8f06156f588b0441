/*
 * Connects a workout-details screen to repositories that edit an exercise's series, observations
 * and execution type. Each action launches a coroutine in viewModelScope, runs the repository call
 * on Dispatchers.IO, and then sets a SingleLiveEvent back on the main thread. Adding, deleting and
 * editing a series all report through editSerieResult. Each report is tagged with a SessionAction,
 * so one observer can tell which action finished. A null serie marks a failure, and results that
 * are neither Success nor Failure set nothing.
 */
package app.training.workout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.EditSeriesRepository
import app.repository.TrainingRepository
import app.repository2.SettingsRepository
import app.result.Result
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkoutDetailsViewModel(
    val settingsRepository: SettingsRepository,
    val trainingRepository: TrainingRepository,
    val editSeriesRepository: EditSeriesRepository
) : ViewModel() {

    /**
     * Only set to null, by a failed execution-type change; the success case reports on
     * typeObservation instead.
     */
    val typeObservationResult = SingleLiveEvent<Boolean?>()
    val editSerieData = SingleLiveEvent<EditSerieData>()
    val observations = SingleLiveEvent<String?>()
    /**
     * The first value names the action and the second holds the resulting serie, or null when the
     * repository reported Failure.
     */
    val editSerieResult = SingleLiveEvent<Pair<SessionAction, EditSerie?>>()
    var dirty = false

    fun addEditSeries(position: Int, id: Long, editSerie: EditSerie) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                editSeriesRepository.addEditSeries(position, id, editSerie)
            }
            if (result is Result.Success) {
                // On success the serie comes from the repository's returned data, not from the
                // argument passed in.
                editSerieResult.value = Pair(SessionAction.ADD, result.data)
            } else if (result is Result.Failure) {
                editSerieResult.value = Pair(SessionAction.ADD, null)
            }
        }
    }

    fun deleteEditSeries(position: Int, id: Long, editSerie: EditSerie) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                editSeriesRepository.deleteEditSeries(position, id, editSerie)
            }
            // A successful delete reports the serie that was passed in
            if (result is Result.Success) {
                editSerieResult.value = Pair(SessionAction.DELETE, editSerie)
            } else if (result is Result.Failure) {
                editSerieResult.value = Pair(SessionAction.DELETE, null)
            }
        }
    }

    fun updateEditSerie(position: Int, id: Long, editSerie: EditSerie) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                editSeriesRepository.updateEditSeries(position, id, editSerie)
            }
            if (result is Result.Success) {
                editSerieResult.value = Pair(SessionAction.EDIT, result.data)
            } else if (result is Result.Failure) {
                editSerieResult.value = Pair(SessionAction.EDIT, null)
            }
        }
    }

    fun updateObservationsSerie(value: String, position: Int, id: Long) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                editSeriesRepository.updateObservations(value, position, id)
            }
            if (result is Result.Success) {
                // Echoes the submitted text, since the repository result carries no value that is
                // used here; null signals a failed update.
                observations.value = value
            } else if (result is Result.Failure) {
                observations.value = null
            }
        }
    }

    /** The exercise's series; when it is opened from its history, those of the first historical session. */
    fun getEditSeries(idWorkoutHeader: Int, idExerciseDetail: Long, historicalSessions: List<HistoricalSession>) {
        // With an empty history list the caller's ids are used. With sessions present, only the
        // first one's idWorkoutHeader and idDetail count, and the remaining sessions are ignored.
        val session = historicalSessions.firstOrNull()
        // The launch ends on the overload that takes two ids. Any list of sessions becomes exactly
        // one header id and one detail id before that call.
        viewModelScope.launch { getEditSeries(session?.idWorkoutHeader ?: idWorkoutHeader, session?.idDetail ?: idExerciseDetail) }
    }

    fun validateExercise(exercise: Exercise) {
        viewModelScope.launch { requestValidateExercise(exercise) }
    }

    /** cancelReason is the reason the member picked (1..3). */
    fun cancelExercise(idWorkoutHeader: Int, idExerciseDetail: Long, cancelReason: Int) {
        // The cancelReason is forwarded unchanged; nothing in this method limits it to a range.
        viewModelScope.launch { requestCancelExercise(idWorkoutHeader, idExerciseDetail, cancelReason) }
    }

    val typeObservation = SingleLiveEvent<Int>()
    fun updateTypeObservation(typeId: Int, position: Int, id: Long) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                editSeriesRepository.changeTypeExecution(typeId, position, id)
            }
            if (result is Result.Success) {
                // Success and failure are reported on different events: typeId goes to
                // typeObservation, while failure sets typeObservationResult to null. A screen has
                // to observe both to see every outcome.
                typeObservation.value = typeId
            } else if (result is Result.Failure) {
                typeObservationResult.value = null
            }
        }
    }

}
