/*
 * Callbacks that the add-or-replace lists make on their host screen.
 */
package app.workout.delegate

import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport

/** What the add-or-replace lists report to their screen: a pick, a new filter or search, back, and a changed selection. */
interface AddOrReplaceDelegate {
    fun onObjectiveFilterSelected(item: ExercisesObjectiveFilterItem)
    fun onActivitySelected(item: Activity)
    fun onSportSelected(item: Sport)
    /**
     * The filter, its sub-filter and the search text arrive together, so one call describes the
     * whole new query.
     */
    fun onFilterChanged(filterType: Int, subFilterType: Int, newFilterText: String)
    fun onBackClicked()
    fun updateButtonState()
}
