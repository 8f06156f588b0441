/*
 * Configures a time picker: a title, hour, minute and second bounds, a default time and a required
 * listener.
 */
package app.adapters.multi

data class TimePickerConfigData(
    val title: String = "",
    val minHourValue: Int = 0,
    val maxHourValue: Int = 23,
    val minMinuteValue: Int = 0,
    val maxMinuteValue: Int = 59,
    val minSecondValue: Int = 0,
    val maxSecondValue: Int = 59,
    val timeDefault: Int = 0,
    val listener: TimeDurationListener
)
