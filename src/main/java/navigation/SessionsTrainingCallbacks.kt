package navigation

import android.view.View
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.workout.adapter.TrainingSessionsAdapter
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment
import kotlinx.android.synthetic.main.fragment_sessions_training.*

/**
 * SessionsTrainingFragment's two callbacks: code 0 shows a loaded plan (header and one row per session), code 1 reloads
 * it on pull-to-refresh.
 */
class SessionsTrainingCallbacks(
    private val fragment: SessionsTrainingFragment,
    private val code: Int
) : Observer<SessionResume?>, SwipeRefreshLayout.OnRefreshListener {

    override fun onChanged(resume: SessionResume?) {
        fragment.swipe_refresh_session_list.isRefreshing = false
        fragment.frame_loading.visibility = View.GONE
        if (resume == null) return
        val dateFormat = fragment.viewModel.settingsRepository.getRegionalConfiguration().date ?: "dd/MM/yyyy"
        fragment.adapter = TrainingSessionsAdapter(
            resume.memberWorkoutResume,
            resume.memberWorkoutSessions,
            fragment.sessionListener,
            dateFormat
        )
        fragment.recycler_training_sessions.adapter = fragment.adapter
        fragment.recycler_training_sessions.visibility = View.VISIBLE
    }

    override fun onRefresh() {
        fragment.viewModel.requestTrainingData()
    }
}
