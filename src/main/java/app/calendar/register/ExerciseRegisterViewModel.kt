/*
 * Exposes the calendar's exercise actions (delete, validate and cancel). Each one launches the
 * matching request* function in viewModelScope, so that work is cancelled when the view model is
 * cleared. The typealias lets this same class also be referred to as
 * CalendarExerciseDetailsViewModel.
 */
package app.calendar.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.TrainingRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.coroutines.launch

/** The view model that the calendar's request* functions (CalendarExerciseDetailsViewModel) act on. */
typealias CalendarExerciseDetailsViewModel = ExerciseRegisterViewModel

class ExerciseRegisterViewModel(
	val settingsRepository: SettingsRepository,
	val trainingRepository: TrainingRepository,
) : ViewModel() {
	private val exerciseList = MutableLiveData<MutableList<Exercise>>()
	val selectedExercise = SingleLiveEvent<Exercise?>()
	val exerciseUpdate = SingleLiveEvent<Exercise>()

	fun deleteExercise(exercise: Exercise) {
		viewModelScope.launch { requestDeleteExercise(exercise) }
	}

	fun validateExercise(exercise: Exercise) {
		viewModelScope.launch { requestValidateExercise(exercise) }
	}

	/**
	 * The header, part, week and day values are passed unchanged to requestCancelExercise together
	 * with the exercise.
	 */
	fun cancelExercise(exercise: Exercise, idWorkoutHeader: Int, idPartWorkout: Int, numberWeek: Int, numberDay: Int) {
		viewModelScope.launch { requestCancelExercise(exercise, idWorkoutHeader, idPartWorkout, numberWeek, numberDay) }
	}
}
