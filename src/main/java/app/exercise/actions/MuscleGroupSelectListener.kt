/*
 * Handles a pick in the muscle-group selector. The index selects from holder.muscleGroups, and
 * that group's id and name go into the shared filterControl and the subtitle. The delegate then
 * reloads with the current filter type and search text, and the dialog closes.
 */
package app.exercise.actions

import android.widget.TextView
import app.adapters.multi.SingleSelectorDialog
import app.workout.delegate.AddOrReplaceDelegate

class MuscleGroupSelectListener(
    private val holder: FilterViewHolder,
    private val subtitleView: TextView,
    private val callbacks: AddOrReplaceDelegate,
    private val dialog: SingleSelectorDialog
) : SingleSelectorDialog.SelectorItemListener {

    override fun onItemSelected(index: Int) {
        // The dialog's items must follow muscleGroups order, or a different group is chosen.
        val selectedMuscle = holder.muscleGroups[index]
        holder.filterControl.apply {
            subFilterId = selectedMuscle.id
            txtSubFilter = holder.itemView.context.getString(selectedMuscle.nameRes)
        }
        subtitleView.text = holder.filterControl.txtSubFilter
        callbacks.onFilterChanged(
            holder.filterControl.filterType,
            selectedMuscle.id,
            holder.searchEditText.text.toString()
        )
        dialog.dismiss()
    }
}
