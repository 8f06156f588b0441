/*
 * Reads the workout screen's arguments from a Bundle by key. A missing string becomes "", except
 * urlWorkout, which stays null. A missing numberWeek or numberDay becomes 0, the default of
 * Bundle.getInt.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/** The workout screen's arguments, as NavigateToTrainingList writes them (the week and day under numberWeek and numberDay). */
data class WorkoutArgs(
    val title: String,
    val subtitle: String,
    val objective: String,
    val urlWorkout: String?,
    val weekNumber: Int,
    val dayNumber: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutArgs = WorkoutArgs(
            bundle.getString("title") ?: "",
            bundle.getString("subtitle") ?: "",
            bundle.getString("objective") ?: "",
            bundle.getString("urlWorkout"),
            bundle.getInt("numberWeek"),
            bundle.getInt("numberDay")
        )
    }
}
