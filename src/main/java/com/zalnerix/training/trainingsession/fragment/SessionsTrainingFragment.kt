/*
 * Lists the member's training sessions and opens the training list of the one tapped. Every
 * `onResume` hides the list, shows the loading frame and calls `requestTrainingData`. Changes to
 * `sessionResumeData` go to `SessionsTrainingCallbacks` with code 0, and pull-to-refresh uses a
 * second instance with code 1. `sessionListener` reads `viewModel.sessionsResume` to build the
 * navigation direction, and its back action finishes the host activity.
 */
package com.zalnerix.training.trainingsession.fragment

import app.workout.adapter.TrainingSessionsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutSession
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import kotlinx.android.synthetic.main.fragment_sessions_training.*
import training.TrainingActions
import app.navigation.NavigateToTrainingList
import navigation.SessionsTrainingCallbacks
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.training.workout.SessionsTrainingViewModel

class SessionsTrainingFragment : Fragment() {

    /**
     * Assigned in `onViewCreated` and read by `sessionListener`, so clicks must come after the
     * view is created.
     */
    lateinit var navController: NavController
    lateinit var adapter: TrainingSessionsAdapter

    val viewModel: SessionsTrainingViewModel by viewModel()

    /**
     * Held in a field so `onDestroyView` removes this exact instance.
     */
    private val resumeObserver: Observer<SessionResume?> = SessionsTrainingCallbacks(this, 0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sessions_training, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        // Fixed size plus a vertical, non-reversed linear layout.
        recycler_training_sessions.setHasFixedSize(true)
        recycler_training_sessions.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewModel.sessionResumeData.observe(viewLifecycleOwner, resumeObserver)
        // Uses a separate callback instance with code 1, apart from the data observer's code 0.
        swipe_refresh_session_list.setOnRefreshListener(SessionsTrainingCallbacks(this, 1))
        swipe_refresh_session_list.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.corporate_color)
        )

    }

    /** A view of this screen's layout, for the shared click handlers. */
    fun findViewCached(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        viewModel.sessionResumeData.removeObserver(resumeObserver)
        super.onDestroyView()
    }

    /**
     * Runs on every return to the screen, not only the first, so the list is reset to the loading
     * state and requested again each time.
     */
    override fun onResume() {
        super.onResume()
        recycler_training_sessions.visibility = View.GONE
        frame_loading.visibility = View.VISIBLE
        viewModel.requestTrainingData()
    }

    val sessionListener: TrainingActions = object :
        TrainingActions {
        override fun onSessionClicked(sessionIndex: Int) {
            // `sessionIndex` must be a valid index into `memberWorkoutSessions`, and that element
            // must be a `MemberWorkoutSession`. This lookup and cast sit outside the `try` below.
            val memberWorkoutResume = viewModel.sessionsResume.memberWorkoutResume
            val sessionResume =
                viewModel.sessionsResume.memberWorkoutSessions[sessionIndex] as MemberWorkoutSession
            try {
                // The title comes from the session number through a string format; goal, goal
                // image, week and day come from the resume and session data.
                val direction: NavigateToTrainingList =
                    SessionsTrainingFragmentDirections.navigateToTrainingList(
                        getString(
                            R.string.txt_sessions_enumerator,
                            sessionResume.numberSession
                        ),
                        getString(R.string.txt_my_routine),
                        memberWorkoutResume.goal,
                        memberWorkoutResume.urlImageGoal,
                        sessionResume.numberSessionWeek,
                        sessionResume.numberSessionDay
                    )
                // Navigates only if the current destination defines this action. For example,
                // after a first tap has already left this screen, a second tap does nothing
                // instead of making `navigate` throw.
                val navAction =
                    navController.currentDestination?.getAction(direction.actionId)
                navAction?.run {
                    navController.navigate(direction)
                }
            } catch (ex: Exception) {
                // Any exception from building the direction or navigating is sent to Crashlytics,
                // and the tap otherwise has no effect.
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }

        override fun onBack() {
            // Finishes the host activity only if the fragment is still attached.
            activity?.run { finish() }
        }
    }
}
