/*
 * Finishes a workout session and can first build one validation entry for each exercise in the
 * view model's list. It hands those entries to the repository and reports the integer result
 * through integerEvent.
 */
package app.training.workout

import kotlinx.coroutines.Dispatchers
import com.zalnerix.common.entities.api.training.ValidateWorkout
import app.result.Result
import kotlinx.coroutines.withContext

suspend fun FinishWorkoutCoroutine(
    viewModel: WorkoutViewModel,
    sendValidations: Boolean,
    idWorkoutSession: Int
) {
    // The repository call runs inside withContext(Dispatchers.IO). Success posts the returned integer to
    // integerEvent, and any failure posts -1.
    when (val response = withContext(Dispatchers.IO) {
        val listValidations = mutableListOf<ValidateWorkout>()
        // When sendValidations is false, the list stays empty and finishWorkout receives an empty
        // ArrayList.
        if (sendValidations) {
            viewModel.exerciseList.forEach { exercise ->
                val isCancelled = exercise.isCompleted &&
                        !exercise.dateValidation.isNullOrEmpty() &&
                        !exercise.dateCancelation.isNullOrEmpty()
                // An exercise counts as cancelled only when it is completed and both its
                // validation and cancellation dates are non-empty. For example, a completed
                // exercise with a validation date but a null cancellation date is still sent, with
                // active = true.
                if (!isCancelled) {
                    listValidations.add(
                        ValidateWorkout(
                            idExercise = exercise.idExerciseDetail,
                            active = true
                        )
                    )
                }
            }
        }

        // The mutable list is copied into a new ArrayList for the call.
        viewModel.trainingRepository.finishWorkout(
            ArrayList(listValidations),
            idWorkoutSession
        )
    }) {
        is Result.Success -> viewModel.integerEvent.value = response.value
        is Result.Failure, is Result.Error -> viewModel.integerEvent.value = -1
    }
}
