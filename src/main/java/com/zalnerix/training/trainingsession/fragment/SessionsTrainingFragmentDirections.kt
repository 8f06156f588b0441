/*
 * Wraps the arguments of the sessions list's single way out into a NavigateToTrainingList action.
 */
package com.zalnerix.training.trainingsession.fragment

import app.navigation.NavigateToTrainingList

/** The actions that leave the plan's sessions list. */
object SessionsTrainingFragmentDirections {
    /**
     * Only the workout URL may be null; the week and day numbers are passed on unchecked.
     */
    fun navigateToTrainingList(
        title: String,
        subtitle: String,
        objective: String,
        urlWorkout: String?,
        numberWeek: Int,
        numberDay: Int
    ) = NavigateToTrainingList(title, subtitle, objective, urlWorkout, numberWeek, numberDay)
}
