/*
 * Calendar data for the workouts screen: the days that have logs, the completed sessions grouped
 * under each plan header, and the bodies that log or edit a class or sport, each log carrying its
 * date, duration and distance.
 */
package com.zalnerix.common.entities.api.training.calendar

import com.zalnerix.common.entities.api.training.Session

/** A month of logs: the days that have any, and the plans' completed sessions (idWorkoutHeader -1: free logs). */
data class WorkoutsCalendar(
    val datesWithInformation: ArrayList<String> = arrayListOf(),
    val workouts: List<WorkoutCalendarHeader> = listOf(),
)

/**
 * One plan's goal texts and background image, with its completed sessions.
 */
data class WorkoutCalendarHeader(
    val objetive: String = "",
    val objetiveDescription: String = "",
    val urlImageGoalBackground: String? = null,
    val imageGoalBackground: String? = null,
    val sessions: List<Session> = listOf(),
)

/** A log of a centre class (idActivity), a sport (idSportExternalScheduled) or an edit of one (idRegisterExercise). */
data class ParamsRegisterNewActivityOrSport(
    val idActivity: Int? = null,
    val idSportExternalScheduled: Int? = null,
    val idRegisterExercise: Long? = null,
    val idExercise: Int? = null,
    val idTrainingExternalScheduled: String,
    val datePerformed: String,
    val duration: Int,
    val distance: Int,
)

/**
 * The id of the new log, which an edit sends back as idRegisterExercise.
 */
data class RegisterActivityOrSportResponse(val idRegisterExercise: Long = 0)

/**
 * An observation text, empty by default.
 */
data class ObservationsData(val observation: String = "")
