/*
 * Fetches the observations for one exercise, keyed by its idExerciseDetail, on the IO dispatcher,
 * which is why results go out through postValue. A Success posts its data to observations; any
 * other result posts null.
 */
package app.calendar.register

import androidx.lifecycle.viewModelScope
import app.result.Result
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun RegisterActivityInCalendarViewModel.getObservationsInCalendarRegister(exercise: Exercise) {
  viewModelScope.launch(Dispatchers.IO) {
    val codsListResult = withContext(Dispatchers.IO) {
      calendarRepository.getObservationsInCalendarRegister(exercise.idExerciseDetail)
    }
    when (codsListResult) {
      is Result.Success -> observations.postValue(codsListResult.data)
      else -> observations.postValue(null)
    }
  }
}
