/*
 * A single callback that receives the picked day as text, with no time or zone.
 */
package app.selection.callback

/** Told by CalendarWeekSelector which day the member picked, as "yyyy-MM-dd". */
interface CalendarWeekSelectorListener {
    fun onDaySelected(date: String)
}
