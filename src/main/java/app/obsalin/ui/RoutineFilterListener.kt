/*
 * Applies a choice from the objective filter dialog. Position 0 selects all routines with id -1,
 * and any other position picks an objective id. Either way the label is updated, the delegate gets
 * the id with the current search text, and the dialog is dismissed.
 */
package app.obsalin.ui

import android.widget.TextView
import app.adapters.multi.SingleSelectorDialog
import app.dispatch.ButtonTextBinder
import com.proyecto.sportlifeperu.R

class RoutineFilterListener(
  private val holder: FilterHeaderHolder,
  private val bottomSheet: SingleSelectorDialog
): SingleSelectorDialog.SelectorItemListener {
  override fun onItemSelected(position: Int) {
    val textViewShowingRoutines: TextView = holder.itemView.findViewById(R.id.tv_showing_routines)
    if (position == 0) {
      ButtonTextBinder.bindText(holder.itemView, R.string.txt_all_routine, textViewShowingRoutines)
      holder.selectedFilterId = -1
      holder.delegate.onFilterChanged(holder.selectedFilterId, holder.searchInput.text.toString())
    } else {
      // Position p takes the (p-1)th key, because dialog position 0 is the all-routines entry. For
      // example, position 2 selects the second key of filterLabels.
      holder.selectedFilterId = holder.filterLabels.keys.toList()[position - 1]
      textViewShowingRoutines.text = holder.filterLabels[holder.selectedFilterId]
      holder.delegate.onFilterChanged(holder.selectedFilterId, holder.searchInput.text.toString())
    }
    bottomSheet.dismiss()
  }
}
