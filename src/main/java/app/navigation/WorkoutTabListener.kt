/*
 * Maps the result screen's selected index to the satisfaction dialog: 0 calls it with true, 1 with
 * false, and any other index does nothing.
 */
package app.navigation

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment

class WorkoutTabListener(private val fragment: WorkoutFragment) :
    ResultScreenFragment.IndexListener {
    override fun onIndexSelected(index: Int) {
        when (index) {
            0 -> fragment.showSatisfactionDialog(true)
            1 -> fragment.showSatisfactionDialog(false)
        }
    }
}
