/*
 * Receives the yyyy-MM-dd string of a tapped calendar day cell.
 */
package app.training.calendar

interface DateSelectionListener {
    fun onDateSelected(date: String)
}
