package app.calendar.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.TrainingRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.training.Exercise

class ExerciseRegisterViewModel(
	private val settingsRepository: SettingsRepository,
	private val trainingRepository: TrainingRepository,
) : ViewModel() {
	private val exerciseList = MutableLiveData<MutableList<Exercise>>()
	/**
	 * selectedExercise carries a nullable value, so observers must handle events that arrive with
	 * no exercise.
	 */
	val selectedExercise = SingleLiveEvent<Exercise?>()
	val exerciseUpdate = SingleLiveEvent<Exercise>()
}
