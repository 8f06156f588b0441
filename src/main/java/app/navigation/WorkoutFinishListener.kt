/*
 * Closes the whole hosting activity when the result screen's click fires. Nothing happens if the
 * fragment has no activity.
 */
package app.navigation

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment

class WorkoutFinishListener(private val fragment: WorkoutFragment) :
    ResultScreenFragment.ClickListener {

    override fun onClick() {
        fragment.activity?.finish()
    }

}
