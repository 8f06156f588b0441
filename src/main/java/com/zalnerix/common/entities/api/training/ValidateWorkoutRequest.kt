/*
 * Request bodies that change a workout: validating exercises or finishing a session, marking an
 * exercise as not done, and deleting exercises.
 */
package com.zalnerix.common.entities.api.training

/** Validates exercises (finish = false, with the day) or finishes a session (finish = true, with its number). */
data class ValidateWorkoutRequest(
    val finish: Boolean,
    val exercises: List<ValidateWorkout>,
    val statWorkout: StatWorkout?,
    val type: Int,
)

/**
 * One exercise's id and its new validated state.
 */
data class ValidateWorkout(val idExercise: Long, val active: Boolean)

/**
 * Names the day, by week and day number, of the workout header that the request refers to.
 */
data class StatWorkout(val numberDay: Int, val numberWeek: Int, val idWorkoutHeader: Int)

/** Why an exercise was not done (idExerciseNotDone) for one exercise of a day. */
data class CancelWorkout(val idExerciseDetail: Long, val userId: Int, val idExerciseNotDone: Int)

/** An exercise to take out of a session; the calendar sends idDetailExercise, the workout idExerciseDetail. */
data class DeleteExercise(
    val idExerciseDetail: Long? = null,
    val idWorkoutHeader: Int,
    val idPartWorkout: Int,
    val idMicroCycle: Int? = null,
    val routineDayNumber: Int? = null,
    val idDetailExercise: Long? = null,
    val numberWeek: Int? = null,
    val numberDay: Int? = null,
)

/**
 * Deletions are sent as a JSON array of DeleteExercise.
 */
class DeleteExerciseList : ArrayList<DeleteExercise>()
