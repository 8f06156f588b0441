/*
 * Shows a fixed three-row list: a filter header at position 0, an activities section at position 1
 * and a sports section at position 2, each section holding its own nested RecyclerView.
 * getItemViewType maps these positions to types 1, 4 and 3. onCreateViewHolder inflates a
 * FilterViewHolder for type 1 and a SportsListViewHolder for the others. onBindViewHolder hides an
 * empty section, or otherwise attaches a new SportsActivitiesAdapter that gets the section type as
 * its sectionType. The header holder is stored in headerHolder, and the shared selection object is
 * passed down into each nested adapter.
 */
package app.workout.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ButtonTextBinder
import app.exercise.actions.FilterCallbacks
import app.exercise.actions.FilterViewHolder
import app.workout.delegate.AddOrReplaceDelegate
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace

/**
 * filterMode reaches only the header, as its action.
 */
class ElementsSectionAdapter(
    private val filterMode: Int,
    private val elementsToAddOrReplace: ElementsToAddOrReplace,
    private val fragmentManager: FragmentManager,
    private val delegate: AddOrReplaceDelegate
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var headerHolder: FilterCallbacks? = null

    // Header, activities section and sports section
    override fun getItemCount(): Int {
        // The count stays at three even when both lists are empty, because empty sections are
        // hidden rather than removed.
        return 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FilterViewHolder -> {
                // The header's empty flag is true only when both sports and activities are empty.
                holder.bind(isEmptyList = hasNoSportsOrActivities())
            }

            else -> {
                // The cast holds because every holder that is not type 1 is built as a
                // SportsListViewHolder.
                with(holder as SportsListViewHolder) {
                    val activitiesAndSports = elementsToAddOrReplace.activitiesAndSports
                    when (getItemViewType(position)) {
                        4 -> {
                            // A section with no items hides both its title and its list, which
                            // leaves the row blank.
                            if (activitiesAndSports.activities.isNullOrEmpty()) {
                                titleText.visibility = View.GONE
                                recyclerView.visibility = View.GONE
                            } else {
                                titleText.visibility = View.VISIBLE
                                recyclerView.visibility = View.VISIBLE
                                ButtonTextBinder.bind(
                                    itemView,
                                    R.string.txt_sport_center_classes,
                                    titleText
                                )
                                // A new nested adapter is created on every bind, and passing type
                                // 4 makes SportsActivitiesAdapter list activities, since only 3
                                // selects sports.
                                recyclerView.adapter =
                                    SportsActivitiesAdapter(
                                        delegate,
                                        activitiesAndSports,
                                        getItemViewType(position),
                                        elementsSelected
                                    )
                            }
                        }

                        3 -> {
                            if (activitiesAndSports.sports.isNullOrEmpty()) {
                                titleText.visibility = View.GONE
                                recyclerView.visibility = View.GONE
                            } else {
                                titleText.visibility = View.VISIBLE
                                recyclerView.visibility = View.VISIBLE
                                ButtonTextBinder.bind(
                                    itemView,
                                    R.string.txt_filter_sport,
                                    titleText
                                )
                                // Type 3 makes the nested adapter list sports.
                                recyclerView.adapter =
                                    SportsActivitiesAdapter(
                                        delegate,
                                        activitiesAndSports,
                                        getItemViewType(position),
                                        elementsSelected
                                    )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val header = inflater.inflate(
                R.layout.content_add_or_replace_exercise_header,
                parent,
                false
            )
            val filterViewHolder = FilterViewHolder(
                itemView = header,
                callbacks = delegate,
                fragmentManager = fragmentManager,
                filterControl = elementsToAddOrReplace.filterExerciseControl,
                action = filterMode
            )
            headerHolder = filterViewHolder
            filterViewHolder
        } else {
            // Both section types use one layout and differ only in what onBindViewHolder fills in.
            val view = inflater.inflate(R.layout.content_recycler_sport_or_activity, parent, false)
            SportsListViewHolder(
                itemView = view,
                elementsSelectedToAddOrReplace = elementsToAddOrReplace.elementsSelectedToAddOrReplace
            )
        }
    }

    // 1: header, 4: activities section, 3: sports section
    override fun getItemViewType(position: Int): Int {
        // Positions 2 and above map to 3, and getItemCount never produces more than three rows.
        return when (position) {
            0 -> {
                1
            }

            1 -> {
                4
            }

            else -> {
                3
            }
        }
    }

    /**
     * Returns false as soon as either list has an item, so one non-empty section is enough to drop
     * the header's empty state.
     */
    fun hasNoSportsOrActivities(): Boolean =
        elementsToAddOrReplace.activitiesAndSports.sports.isEmpty() &&
                elementsToAddOrReplace.activitiesAndSports.activities.isEmpty()
}
