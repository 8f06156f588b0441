/*
 * Each of the three constants maps to one colour pair in CalendarDayView.setEventState.
 */
package calendarday

/**
 * How a day cell of the month grid is drawn: the chosen day, a day with logged training, or a day without.
 */
enum class DayState {
    SELECTED_DAY,
    TRAINING_DAY,
    FREE_DAY
}
