/*
 * Kinds of calendar entry, each paired with a fixed integer code.
 */
package app.training.ui

enum class CalendarType(val code: Int) {
	SESSIONS(1),
	ACTIVITY_CENTER(2),
	SPORT(3),
	EXERCISE(4)
}
