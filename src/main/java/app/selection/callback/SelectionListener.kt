/*
 * Adds confirm and cancel callbacks to the calendar week selector callbacks.
 */
package app.selection.callback

interface SelectionListener: CalendarWeekSelectorListener {

    fun onConfirm()

    fun onCancel()

}
