/*
 * Callbacks that TabCalendarFragment uses to pass a chosen time in milliseconds, a calendar log
 * item or an exercise up to whatever hosts the tab.
 */
package app.navigation.args

import com.zalnerix.common.entities.api.training.Exercise
import app.training.ui.TrainingMapItem as CalendarItem

interface TabCalendarListener {
    fun onTimeSelected(millis: Long)

    fun onLogSelected(calendarItem: CalendarItem)

    fun onExerciseSelected(exercise: Exercise)
}
