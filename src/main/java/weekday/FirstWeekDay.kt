/*
 * java.util.Calendar numbers SUNDAY 1 and MONDAY 2, which dayNumber copies.
 */
package weekday

/** The centre's first day of the week, as java.util.Calendar numbers its days. */
enum class FirstWeekDay(val dayNumber: Int) {
    MONDAY(2),
    SUNDAY(1)
}
