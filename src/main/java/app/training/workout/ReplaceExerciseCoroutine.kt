/*
 * Replaces an exercise with the first selected element, which is picked by filterType and
 * subFilterId. It passes that element's id, together with the header, day and week of
 * exerciseToReplace, to the repository, then posts a success Boolean on bodyPartToAddResult.
 */
package app.training.workout

import app.result.Result
import com.zalnerix.common.entities.api.training.Exercise

suspend fun AddOrReplaceExerciseViewModel.replaceExerciseCoroutine(exerciseToReplace: Exercise) {
    // Los tipos de filtro 5, 7 y 6 trabajan con ejercicios; el subfiltro 13 con deportes
    val idSelectedElements = when (elementsToAddOrReplace.filterExerciseControl.filterType) {
        // Types 5, 7 and 6 take the first selected exercise. first() throws if that selection is
        // empty, so one item must be selected.
        5, 7, 6 -> {
            this.elementsToAddOrReplace.elementsSelectedToAddOrReplace.exercisesSelected.first().id
        }
        else -> {
            // Other types use sports when subFilterId is 13 and activities otherwise.
            if (this.elementsToAddOrReplace.filterExerciseControl.subFilterId == 13) {
                this.elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.first().id
            } else {
                this.elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.first().id
            }
        }
    }
    // numberDay is passed as idItineraryDetail and numberWeek as idItineraryHeader, while the
    // chosen element's id goes in as idWorkoutDetail.
    val bodyPartReplaceResult =
        this@replaceExerciseCoroutine.addOrReplaceExerciseRepository.replaceElement(
            exerciseReplace = exerciseToReplace,
            idWorkoutDetail = idSelectedElements,
            idWorkoutHeader = exerciseToReplace.idWorkoutHeader,
            idItineraryDetail = exerciseToReplace.numberDay,
            idItineraryHeader = exerciseToReplace.numberWeek
        )
    this@replaceExerciseCoroutine.bodyPartToAddResult.value =
        bodyPartReplaceResult is Result.Success
}
