/*
 * Retry handler for the session list screen: clicking shows the loading frame, hides the content
 * list, and then calls the routine view model's confirmTrainingPlanChange with the workout header
 * id from the navigation arguments.
 */
package app.obsalin.observers

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.multi.ResultScreenFragment
import com.proyecto.sportlifeperu.R
import com.zalnerix.training.obsalin.fragment.ObsaLinSessionListFragment

class ObsaLinSessionListRetryCallback(private val fragment: ObsaLinSessionListFragment) :
    ResultScreenFragment.ClickListener {
    override fun onClick() {
        fragment.requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
        fragment.requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content)
            .visibility = View.GONE
        fragment.routineViewModel.confirmTrainingPlanChange(fragment.args.idWorkoutHeader)
    }
}
