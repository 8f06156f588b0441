/*
 * Fetches a workout session and flattens its first session into one exercise list for observers.
 * loadSessionWorkout clears exerciseList, fetches on the IO dispatcher, stores workoutSession,
 * fills exerciseList through collectSessionExercises and posts a copy to exercisesLiveData.
 * Circuit exercises are moved to the front of each part. The remaining on-methods launch calls in
 * viewModelScope that receive this view model.
 */
package app.training.workout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.TrainingRepository
import app.repository2.SettingsRepository
import app.result.Result
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session
import com.zalnerix.common.entities.api.training.workout.WorkoutSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkoutViewModel(
  val settingsRepository: SettingsRepository,
  val trainingRepository: TrainingRepository
) : ViewModel() {

    var workoutSession: WorkoutSession? = null
    val exercisesLiveData = MutableLiveData<ArrayList<Exercise>>()
    val integerEvent = SingleLiveEvent<Int>()
    val exerciseEvent = SingleLiveEvent<Exercise>()
    val pendingExerciseEvent = SingleLiveEvent<Exercise>()

    fun collectSessionExercises() {
        // Only the first session is read, with its warm-up, main and calm-down parts appended in
        // that order; nothing clears exerciseList here, so callers clear it first, as
        // loadSessionWorkout does.
        if (workoutSession?.sessions?.isNullOrEmpty() == false) {
            exerciseList.addAll(moveCircuitsToFront((workoutSession?.sessions?.get(0) as Session).warmUpPart))
            exerciseList.addAll(moveCircuitsToFront((workoutSession?.sessions?.get(0) as Session).mainPart))
            exerciseList.addAll(moveCircuitsToFront((workoutSession?.sessions?.get(0) as Session).calmDownPart))
        }
    }

    var exerciseList: ArrayList<Exercise> = arrayListOf()

    // Moves circuit exercises to the start of the list, ordered by circuit id.
    fun moveCircuitsToFront(list: ArrayList<Exercise>): ArrayList<Exercise> {
        ArrayList<Exercise>().addAll(list)
        // The caller's list is reordered in place and the same list is returned.
        val circuitList: MutableCollection<Exercise> = ArrayList()
        for (exercise in list) {
            if (exercise.isCircuit) {
                circuitList.add(exercise)
            }
        }
        // Example: [A, C2, B, C1] with circuit ids 2 and 1 becomes [C1, C2, A, B]; non-circuit
        // exercises keep their relative order.
        if (circuitList.isNotEmpty()) {
            circuitList.sortedWith(CircuitComparator()).apply {
                list.removeAll(this)
                list.addAll(0, this)
            }
        }
        return list
    }

    class CircuitComparator : java.util.Comparator<Exercise> {
        /**
         * Ascending by idCircuit; sortedWith is stable, so equal ids keep their input order.
         */
        override fun compare(o1: Exercise, o2: Exercise): Int = compareValues(o1.idCircuit, o2.idCircuit)
    }

    /**
     * True only when a first session exists and its sessionState is 0; any null or empty step
     * gives false.
     */
    fun hasPendingSession(): Boolean {
        workoutSession?.sessions?.run {
            if(isNotEmpty()) {
                val session: Session? = get(0)
                if (session?.sessionState == 0) {
                    return true
                }
            }
        }
        return false
    }

    fun loadSessionWorkout(
            idSchedule: Int,
            idSession: Int
    ) {
        exerciseList.clear()
        viewModelScope.launch {
            // Failure and Error both post an empty list, so observers see the same value as for a
            // session with no exercises.
            when (val response = withContext(Dispatchers.IO) { trainingRepository.getWorkoutSession(idSchedule, idSession) }) {
                is Result.Success<*> -> {
                    workoutSession = response.data as WorkoutSession
                    collectSessionExercises()
                    // Observers get a fresh copy, so later changes to exerciseList do not alter
                    // the posted value.
                    exercisesLiveData.value = arrayListOf<Exercise>().apply { addAll(exerciseList) }
                }
                is Result.Failure, is Result.Error -> exercisesLiveData.value = arrayListOf()
            }
        }
    }

    fun onValidateExercise(exercise: Exercise) {
        viewModelScope.launch { ValidateExerciseCoroutine(this@WorkoutViewModel, exercise) }
    }

    fun onDeleteExercise(exercise: Exercise) {
        viewModelScope.launch { DeleteExerciseCoroutine(this@WorkoutViewModel, exercise) }
    }

    /** currentPos is the reason the member gave (1..3); the session of that week and day is read again. */
    fun onCancelExercise(idWorkoutHeader: Int, idExerciseDetail: Long, weeks: Int, days: Int, currentPos: Int) {
        viewModelScope.launch {
            // currentPos is passed before weeks and days, unlike the order of this method's
            // parameters.
            CancelExerciseCoroutine(this@WorkoutViewModel, idWorkoutHeader, idExerciseDetail, currentPos, weeks, days)
        }
    }

    /** Finishes the open session, named by its number; with isFinishing its pending exercises are validated too. */
    fun onFinishSessionWorkout(isFinishing: Boolean, selectedOption: Int) {
        viewModelScope.launch {
            // Passes the first session's numberSession, or -1 when there is no workoutSession or
            // no session.
            FinishWorkoutCoroutine(this@WorkoutViewModel, isFinishing, workoutSession?.sessions?.firstOrNull()?.numberSession ?: -1)
        }
    }
}
