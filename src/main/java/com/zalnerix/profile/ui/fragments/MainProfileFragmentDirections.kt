/*
 * Builds the navigation actions that leave the profile screen, wrapping each set of arguments in a
 * NavDirections object for the navigation controller.
 */
package com.zalnerix.profile.ui.fragments

import androidx.navigation.NavDirections
import app.profile.progress.NavToCalendarDetails
import app.profile.progress.NavToRegisterLogActivity
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session

/** The profile's calendar tab actions: register an activity at a time, or open a log or an exercise. */
object MainProfileFragmentDirections {
    /**
     * When no time is given, -1 is passed on.
     */
    fun navToRegisterLogActivity(timeInMillis: Long = -1): NavDirections = NavToRegisterLogActivity(timeInMillis)

    /**
     * Only the workout type is required; the session, the exercise and both image URLs default to
     * null.
     */
    fun navToCalendarDetails(
        idTypeWorkout: Int,
        session: Session? = null,
        exercise: Exercise? = null,
        urlImageFrame: String? = null,
        urlImageBackground: String? = null
    ): NavDirections = NavToCalendarDetails(idTypeWorkout, session, exercise, urlImageFrame, urlImageBackground)
}
