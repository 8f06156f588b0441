/*
 * Callbacks the calendar screen raises: close, log picked, month or day changed, exercise picked,
 * plus day taps inherited from DateSelectionListener.
 */
package app.training.calendar

import app.training.ui.TrainingMapItem as CalendarItem
import com.zalnerix.common.entities.api.training.Exercise

interface CalendarListener : DateSelectionListener {
    fun onClose()
    fun onLogSelected(log: CalendarItem)
    fun onDateChanged(timeInMillis: Long)
    fun onExerciseSelected(exercise: Exercise)
}
