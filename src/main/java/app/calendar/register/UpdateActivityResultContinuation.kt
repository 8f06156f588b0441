/*
 * Sends an edit of an existing activity entry through
 * calendarRepository.updateRegisterActivityOrSport, reusing the same parameter type as
 * registration. All values come straight from the non-null serie, with no fallbacks or date
 * formatting.
 */
package app.calendar.register

import app.result.Result
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.series.EditSerie

internal suspend fun RegisterActivityInCalendarViewModel.updateActivityResult(
    exercise: Exercise,
    serie: EditSerie,
    idTrainingExternalScheduled: String,
): Result<*> {
    val idExerciseDetail = exercise.idExerciseDetail
    val idActivity = exercise.idActivity
    val duration = serie.duration
    val distance = serie.distance
    val datePerformed = serie.datePerformed

    // idExerciseDetail goes in idRegisterExercise, which identifies the entry being changed.
    return calendarRepository.updateRegisterActivityOrSport(
        ParamsRegisterNewActivityOrSport(
            idRegisterExercise = idExerciseDetail,
            idActivity = idActivity,
            idTrainingExternalScheduled = idTrainingExternalScheduled,
            datePerformed = datePerformed,
            duration = duration,
            distance = distance,
        ),
    )
}
