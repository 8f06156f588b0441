/*
 * Resolves a tapped row to its element and hands it to the adapter's delegate.
 */
package app.workout.adapter

import android.view.View

/** A tap on a row of the sports (kind 0) or the classes (kind 1) list picks that element. */
class SportActivityItemClickListener(
    private val adapter: SportsActivitiesAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Read at tap time, so the element comes from the adapter's current data, and position
        // indexes the list directly.
        val center = adapter.getActivitiesAndSportsCenter
        // kind 0 reads sports; any other kind reads activities.
        if (kind == 0) adapter.sportsActivitiesDelegate.onSportSelected(center.sports[position])
        else adapter.sportsActivitiesDelegate.onActivitySelected(center.activities[position])
    }
}
