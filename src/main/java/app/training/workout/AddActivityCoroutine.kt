/*
 * Wraps one activity exercise in a list and saves it through the repository on the IO dispatcher,
 * then reports success as a Boolean on the view model's result event. The exercise is built from
 * the header id, day number and week number in the basic data, plus the series distance and
 * duration.
 */
package app.training.workout

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun AddOrReplaceSportActivityViewModel.addActivity(
    activity: Activity,
    basicData: AddOrReplaceBasicData,
    serie: EditSerie,
    comment: String,
) = viewModelScope.launch {
    val exercises = ArrayList<AddExercise>().also { list ->
        list.add(
            AddExercise(
                idActivity = activity.id,
                idWorkoutHeader = basicData.idWorkoutHeader,
                numberDay = basicData.dayWorkoutNumber,
                numberWeek = basicData.weekWorkoutNumber,
                comment = comment,
                distance = serie.distance,
                duration = serie.duration
            )
        )
    }

    val addResult = withContext(Dispatchers.IO) {
        addOrReplaceRepository.addExerciseActivityOrSportSession(basicData.idWorkoutHeader, exercises)
    }
    // This runs back on the viewModelScope dispatcher after withContext, so the value is set on
    // the main thread. Any result other than Success posts false.
    result.value = addResult is Result.Success
}
