/*
 * Handles a pick in the activity-sport selector dialog. The chosen index is mapped to an activity
 * sport, and its sub-filter id and display name are stored in the holder's shared
 * FilterExerciseControl. The subtitle is then refreshed, the delegate reloads with the current
 * filter type and search text, and the dialog closes.
 */
package app.exercise.actions

import android.widget.TextView
import app.adapters.multi.SingleSelectorDialog
import app.workout.delegate.AddOrReplaceDelegate
import app.view.holder.ActivitySportEnumHelper

class ActivitySportSelectListener(
    private val holder: FilterViewHolder,
    private val dialog: SingleSelectorDialog,
    private val subtitleView: TextView,
    private val callbacks: AddOrReplaceDelegate
) :  SingleSelectorDialog.SelectorItemListener {

    override fun onItemSelected(index: Int) {
        // index is a position in activitySportValues(), so the dialog must list sports in that
        // same order; an index outside it throws.
        val selectedActivity = ActivitySportEnumHelper.activitySportValues()[index]
        holder.filterControl.apply {
            subFilterId = ActivitySportEnumHelper.getSubFilterId(selectedActivity)

            txtSubFilter = dialog.getString(
                ActivitySportEnumHelper.getNameRes(selectedActivity)
            )
        }
        subtitleView.text = holder.filterControl.txtSubFilter
        callbacks.onFilterChanged(
            holder.filterControl.filterType,
            ActivitySportEnumHelper.getSubFilterId(selectedActivity),
            holder.searchEditText.text.toString()
        )
        dialog.dismiss()
    }
}
