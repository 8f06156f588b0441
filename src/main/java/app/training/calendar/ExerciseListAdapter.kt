/*
 * Lists sports or activities below a single search header for picking an element to log. Position
 * 0 is always the header FilterViewHolder. It gets a toolbar whose close icon uses
 * FilterClickListener, and it restores the saved filter text. Positions from 1 map to list index
 * position - 1. The count follows filterExerciseControl.subFilterId, but the bound list follows
 * filterType, so both index the same list only when both are 13 or both are not. Row taps go to
 * ActivityPickListener with the position and 0 for sports or 1 for activities.
 */
package app.training.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.exercise.actions.ElementSelectionViewHolder
import app.exercise.actions.FilterClickListener
import app.exercise.actions.FilterViewHolder
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.common.ui.ToolbarComponent
import app.workout.delegate.AddOrReplaceDelegate

internal class ExerciseListAdapter(
    private val filterType: Int,
    @JvmField val elements: ElementsToAddOrReplace,
    @JvmField val listener: AddOrReplaceDelegate?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_VIEW_TYPE_FILTER = 0
        private const val ITEM_VIEW_TYPE_ELEMENT = 1
    }

    private var headerHolder: FilterViewHolder? = null

    /**
     * Adds one for the header, so an empty list still yields one item, which is the header shown
     * in its empty state.
     */
    override fun getItemCount(): Int = getElementsCount() + 1 // Header

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FilterViewHolder) {
            val elementsCount = getElementsCount()
            val empty = if (elementsCount == 0) true else false

            val componentToolbar =
                holder.itemView.findViewById<ToolbarComponent>(R.id.toolbar_component)
            componentToolbar.title = holder.itemView.context.getString(R.string.txt_log_activity)
            componentToolbar.findViewById<View>(R.id.iv_back).visibility = View.GONE

            val ivClose = componentToolbar.findViewById<View>(R.id.ivClose)
            ivClose.visibility = View.VISIBLE
            ivClose.setOnClickListener(
                FilterClickListener(
                    holder,
                    6
                )
            )
            holder.itemView.findViewById<View>(R.id.group_filter_exercise).visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.btn_filter_exercise).visibility = View.GONE

            // The watcher is detached before setText so that restoring the saved text does not
            // trigger it, then reattached.
            holder.searchEditText.removeTextChangedListener(holder.searchWatcher)
            // A null filter text leaves whatever the field already shows.
            holder.filterControl.filterText?.let {
                holder.searchEditText.setText(it)
            }
            holder.searchEditText.addTextChangedListener(holder.searchWatcher)

            holder.filterSubtitleView.text = holder.filterControl.txtSubFilter
            holder.setEmptyState(empty)
        } else if (filterType == 13) {
            (holder as ElementSelectionViewHolder).bindSport(
                elements.activitiesAndSports.sports.get(position - 1)
            )
            holder.itemView.setOnClickListener(
                ActivityPickListener(
                    this,
                    position,
                    0
                )
            )
        } else {
            (holder as ElementSelectionViewHolder).bindActivity(
                elements.activitiesAndSports.activities.get(position - 1)
            )
            holder.itemView.setOnClickListener(
                ActivityPickListener(
                    this,
                    position,
                    1
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ITEM_VIEW_TYPE_FILTER) {

            val view =
                inflater.inflate(R.layout.content_add_or_replace_exercise_header, parent, false)

            // listener!! throws if the adapter was built with a null delegate, so any instance
            // that creates holders needs a non-null listener.
            headerHolder = FilterViewHolder(view, listener!!, null, elements.filterExerciseControl, 0)
            return headerHolder!!
        } else {
            val view = inflater.inflate(R.layout.item_add_or_replace_element, parent, false)
            return ElementSelectionViewHolder(
                view,
                1,
                listener!!, elements.elementsSelectedToAddOrReplace
            )
        }
    }

    private fun getElementsCount(): Int {
        return if (elements.filterExerciseControl.subFilterId == 13) {
            elements.activitiesAndSports.sports.size
        } else {
            elements.activitiesAndSports.activities.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ITEM_VIEW_TYPE_FILTER else ITEM_VIEW_TYPE_ELEMENT
    }
}
