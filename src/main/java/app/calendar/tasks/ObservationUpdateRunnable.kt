/*
 * A Runnable so the change can be posted from the saving code and run later on the main thread.
 */
package app.calendar.tasks

import android.view.View
import com.proyecto.sportlifeperu.R
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment

/**
 * Posted on the main thread when an edited log's observation is being saved: the progress shows
 * and the last result mark hides, until the update result (LogsResultObserver) arrives.
 */
class ObservationUpdateRunnable(private val fragment: RegisterActivityLogsInCalendarDetailsFragment) : Runnable {
    override fun run() {
        // When the runnable runs after the fragment's view is gone, it returns without touching
        // anything.
        val view = fragment.view ?: return
        view.findViewById<View>(R.id.pb_updating_observations).visibility = View.VISIBLE
        view.findViewById<View>(R.id.iv_result_observations).visibility = View.GONE
    }
}
