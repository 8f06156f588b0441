/*
 * Declares the empty-list and clear-selection callbacks that FilterViewHolder implements.
 */
package app.exercise.actions

interface FilterCallbacks {
    fun setEmptyState(isEmpty: Boolean)
    fun clearSelection()
}
