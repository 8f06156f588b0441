/*
 * Sends an edit of an existing exercise entry through
 * calendarRepository.updateRegisterActivityOrSport. Duration, distance and date are taken from the
 * non-null serie without fallbacks.
 */
package app.calendar.register

import app.result.Result
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.series.EditSerie

internal suspend fun RegisterActivityInCalendarViewModel.updateForgeinExerciseResult(
    exercise: Exercise,
    serie: EditSerie,
    idTrainingExternalScheduled: String,
): Result<*> {
    val idExerciseDetail = exercise.idExerciseDetail
    val idExercise = exercise.idExercise
    val duration = serie.duration
    val distance = serie.distance
    val datePerformed = serie.datePerformed

    // This differs from updateActivityResult only in sending idExercise instead of idActivity;
    // idExerciseDetail still names the entry being changed.
    return calendarRepository.updateRegisterActivityOrSport(
        ParamsRegisterNewActivityOrSport(
            idRegisterExercise = idExerciseDetail,
            idExercise = idExercise,
            idTrainingExternalScheduled = idTrainingExternalScheduled,
            datePerformed = datePerformed,
            duration = duration,
            distance = distance,
        ),
    )
}
