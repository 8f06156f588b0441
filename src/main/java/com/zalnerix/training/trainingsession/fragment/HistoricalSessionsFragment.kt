/*
 * Shows the past sessions of the exercise passed in navigation arguments. `onViewCreated` wires
 * the back arrow to `ClickDispatcher`, sets the toolbar title, registers the observer on
 * `historicalSessions`, and only then asks for the sessions of `args.exercise.idExercise`. The
 * fragment itself is handed to the observer and the click dispatcher, and `getNavArgs` and
 * `findCachedView` expose its arguments and views to such helpers.
 */
package com.zalnerix.training.trainingsession.fragment

import app.workout.adapter.SessionHistoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.settings.ui.ClickDispatcher
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import com.zalnerix.common.ui.ToolbarComponent
import app.navigation.HistoricalSessionsFragmentArgs
import observers.FragmentResultObserver
import app.training.workout.getHistoricalSessions
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.training.workout.HistoricalSessionsViewModel

class HistoricalSessionsFragment : Fragment() {

    /**
     * Assigned in `onViewCreated`; reading it before then throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var navController: NavController
    lateinit var adapter: SessionHistoryAdapter
    val viewModel: HistoricalSessionsViewModel by viewModel()
    private val args: HistoricalSessionsFragmentArgs by navArgs()

    /**
     * Held in a field so the same instance can be removed in `onDestroyView`.
     */
    private val observer: Observer<HistoricalSessionsList?> = FragmentResultObserver(this)

    /** The arguments this screen was opened with. */
    fun getNavArgs(): HistoricalSessionsFragmentArgs = args

    /** The view of the layout with this id (the list's observer in app/ui/CallbackDispatcher). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_historical_sessions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Requires the view to sit inside a navigation host; otherwise `findNavController` throws.
        navController = Navigation.findNavController(view)

        val toolbarComponent = view.findViewById<ToolbarComponent>(R.id.toolbar_component)
        toolbarComponent.findViewById<View>(R.id.iv_back).setOnClickListener(ClickDispatcher(this@HistoricalSessionsFragment))
        toolbarComponent.setTitle(getString(R.string.txt_historical))
        viewModel.apply {
            historicalSessions.observe(viewLifecycleOwner, observer)
            val workoutHeaderId = args.exercise.idWorkoutHeader
            // Runs after the observer is registered, so a result from this request reaches the
            // observer. The second argument is passed as the literal 1.
            getHistoricalSessions(args.exercise.idExercise, 1)
        }

    }

    override fun onDestroyView() {
        // Removed before `super` so the observer does not outlive this view.
        viewModel.historicalSessions.removeObserver(observer)
        super.onDestroyView()
    }

}
