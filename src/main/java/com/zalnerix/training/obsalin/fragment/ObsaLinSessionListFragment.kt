/*
 * Shows the sessions of the workout header whose id comes in the navigation arguments, together
 * with an assign routine button whose clicks go to a ClickDispatcher. Three observers, indexed 0
 * to 2, follow the session data from one view model and the plan events from the routine view
 * model. onResume hides the list and the button behind the loading frame and requests the sessions
 * again, so the content is rebuilt on every return to the screen.
 */
package com.zalnerix.training.obsalin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.proyecto.sportlifeperu.R
import kotlinx.android.synthetic.main.fragment_self_training_content_list.*
import app.settings.ui.ClickDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.obsalin.observers.ObsaLinSessionListFragmentArgs
import obsalin.SessionObserver
import app.obsalin.viewmodel.ObsaLinAssignRoutineViewModel
import app.obsalin.viewmodel.ObsaLinViewModel
import androidx.navigation.fragment.navArgs

class ObsaLinSessionListFragment : Fragment() {


    companion object {
        const val DEFAULT_INDEX = 0
        const val STABILITY = 0
    }

    // ARGS
    val args by navArgs<ObsaLinSessionListFragmentArgs>()

    // NAVIGATION
    lateinit var navController: NavController

    // VIEWMODEL
    private val viewModel by viewModel<ObsaLinViewModel>()
    val routineViewModel by viewModel<ObsaLinAssignRoutineViewModel>()

    // OBSERVERS
    private val observer = SessionObserver(this, DEFAULT_INDEX)
    /**
     * Index 1 watches planChangeConfirmed and index 2 watches newPlanAvailable, which is the
     * reverse of their order of registration in onViewCreated. Keep these pairings matched with
     * onDestroyView.
     */
    private val routineObserver = SessionObserver(this, DEFAULT_INDEX + 1)
    private val routinePressedObserver = SessionObserver(this, DEFAULT_INDEX + 2)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        viewModel.workoutSession.observe(viewLifecycleOwner, observer)
        routineViewModel.newPlanAvailable.observe(viewLifecycleOwner, routinePressedObserver)
        routineViewModel.planChangeConfirmed.observe(viewLifecycleOwner, routineObserver)

        // Assign Routine Button
        btn_assign_routine.setOnClickListener(ClickDispatcher(this))

        // recycler
        recycler_self_training_content.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_self_training_content_list, container, false)
    }

    override fun onDestroyView() {
        viewModel.workoutSession.removeObserver(observer)
        routineViewModel.planChangeConfirmed.removeObserver(routineObserver)
        routineViewModel.newPlanAvailable.removeObserver(routinePressedObserver)
        super.onDestroyView()
    }

    /**
     * Returns null while no view exists.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onResume() {
        super.onResume()
        // Every resume, including the first one right after onViewCreated, hides the list and the
        // assign button and shows the loading frame before the request goes out.
        recycler_self_training_content.visibility = View.GONE
        layout_button_assign_routine.visibility = View.GONE
        frame_loading.visibility = View.VISIBLE
        // The id always comes from the arguments, so each resume reloads the sessions of the same
        // header.
        viewModel.getWorkoutListSessions(args.idWorkoutHeader)
    }
}
