/*
 * Maps the two sub-filter values to ids and labels, and sorts shop-filter selection ids into
 * branches.
 */
package app.view.holder

import com.proyecto.sportlifeperu.R

/** The sub-filters of the classes-and-sports filter: the centre's classes (0) and sports (13), in the selector's order. */
object ActivitySportEnumHelper {
    private const val CLASSES = 0
    private const val SPORTS = 13

    @JvmStatic
    fun activitySportValues(): IntArray = intArrayOf(CLASSES, SPORTS)

    /**
     * The value is itself the sub-filter id, so 0 gives 0 and 13 gives 13.
     */
    @JvmStatic
    fun getSubFilterId(value: Int): Int = value

    /**
     * The branch of CategoryViewHolder.applySelection for a shop filter tap: 0 a category unchecked, 1 a category
     * (1) or a sub-category (2) checked, 2 a sub-sub-category (3).
     */
    @JvmStatic
    fun selectionKind(selectionId: Int): Int = when (selectionId) {
        0 -> 0
        // 3 gives 2, while 1, 2 or any unknown id, such as 7, falls through to 1.
        3 -> 2
        else -> 1
    }

    /**
     * Any value other than 13, 0 included, gets the all-activities label.
     */
    @JvmStatic
    fun getNameRes(value: Int): Int = if (value == SPORTS) R.string.txt_filter_sport else R.string.txt_all_activities
}
