/*
 * Relays selection callbacks to the header's listener. A picked day is stored in the first header
 * entry before onWeekNavigate runs, while cancel and confirm pass null with true or false.
 */
package app.booking.detail

import app.selection.callback.SelectionListener

class InputListener(
    private val holder: SearchHeaderViewHolder,
    private val items: ArrayList<HeaderAuxData>
) : SelectionListener {
    override fun onDaySelected(date: String) {
        items[0].currentDate = date
        holder.listener.onWeekNavigate(date, false)
    }

    override fun onCancel() {
        holder.listener.onWeekNavigate(null, true)
    }

    override fun onConfirm() {
        holder.listener.onWeekNavigate(null, false)
    }
}
