/*
 * Follows the activity path but fills idSport instead of idActivity. One exercise built from the
 * basic data and series is wrapped in a list and saved through the repository on the IO
 * dispatcher.
 */
package app.training.workout

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun AddOrReplaceSportActivityViewModel.addSport(
    sport: Sport,
    basicData: AddOrReplaceBasicData,
    serie: EditSerie,
    comment: String,
) = viewModelScope.launch {
    val exercises = ArrayList<AddExercise>().also { list ->
        list.add(
            AddExercise(
                idSport = sport.id,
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
    // This is set after withContext returns to the viewModelScope dispatcher. It is true only for
    // Result.Success, so errors and any other outcome post false.
    result.value = addResult is Result.Success
}
