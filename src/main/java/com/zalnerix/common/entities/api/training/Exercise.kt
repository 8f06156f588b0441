/*
 * Workout data: a Session groups Exercise rows into warm-up, main and calm-down lists, and each
 * Exercise holds its ids, its place in the plan (week, day, series), its targets and its media
 * links. Both are Parcelable and give every field a default, so they can be passed in a Bundle and
 * built from only a few arguments.
 */
package com.zalnerix.common.entities.api.training

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One exercise, activity or sport of a workout session, as the workout endpoints send it. */
@Parcelize
data class Exercise(
    val idExerciseDetail: Long = 0,
    val idExercise: Int = 0,
    val idWorkoutHeader: Int = 0,
    val idPartWorkout: Int = 0,
    val idTypeWorkout: Int = 0,
    val idActivity: Int? = null,
    val idSport: Int? = null,
    val idGroupMuscle: Int = 0,
    val idCircuit: Int = 0,
    val isCircuit: Boolean = false,
    var completed: Boolean = false,
    var dateValidation: String? = null,
    var dateCancelation: String? = null,
    val dateCompleted: String? = null,
    val numberDay: Int = 0,
    val numberWeek: Int = 0,
    val numberSerie: Int = 0,
    val numberRepetition: String? = null,
    val distance: Int = 0,
    val timeDuration: Int = 0,
    val timeRestSeconds: Int = 0,
    val weight: Double = 0.0,
    val weightKg: Double = 0.0,
    val heartRate: Int = 0,
    val rhythm: String? = null,
    val platform: Int = 0,
    val roomMachineInfo: List<RoomMachineInfo> = listOf(),
    val exercise: String = "",
    val exerciseDescription: String? = null,
    val groupMuscle: String? = null,
    val groupMuscleSet: String? = null,
    val urlExercise: String? = null,
    val urlExerciseImageAlternative: String? = null,
    val urlExerciseVideo: String? = null,
    val urlExerciseVideoAlternative: String? = null,
    val colorExecution: String = "",
    val execution: String? = null,
    val circuitLaps: Int = 0,
    val observations: String? = null,
) : Parcelable {
    /**
     * isCompleted has no backing field of its own: it reads and writes completed, so both always
     * hold the same value.
     */
    var isCompleted: Boolean
        get() = completed
        @JvmName("setIsCompleted") set(value) { completed = value }
}

/**
 * A machine used for the exercise; Exercise keeps a list of them, empty by default.
 */
@Parcelize
data class RoomMachineInfo(val machineName: String = "") : Parcelable

/** One session (day) of a plan: its exercises in three parts. */
@Parcelize
data class Session(
    val idWorkoutHeader: Int = 0,
    val idDetail: Long = 0,
    val numberSession: Int = 0,
    val numberSessionWeek: Int = 0,
    val numberSessionDay: Int = 0,
    val sessionState: Int = 0,
    val dateCompleted: String = "",
    val totalTimeSession: Int = 0,
    val totalTimeSessionMade: Int = 0,
    val warmUpPart: ArrayList<Exercise> = arrayListOf(),
    val mainPart: ArrayList<Exercise> = arrayListOf(),
    val calmDownPart: ArrayList<Exercise> = arrayListOf(),
) : Parcelable
