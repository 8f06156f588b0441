/*
 * Shows the exercises of one workout session passed in through the navigation arguments, with a
 * header built from the same workout info, and answers the list's callbacks. The list is filled
 * straight from the arguments in onViewCreated, so the loading frame is hidden at once rather than
 * after a fetch. Two observers, told apart only by their indices 0 and 1, follow the routine view
 * model's newPlanAvailable and planChangeConfirmed data for the life of each view and are detached
 * in onDestroyView. Exercise taps open the details screen, and taps on locked items raise an
 * information dialog.
 */
package com.zalnerix.training.obsalin.fragment

import app.diary.listeners.HomeListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.ObsaLinExerciseDetailsInfo
import app.adapters.multi.ConfirmationDialogFragment2
import app.adapters.multi.SimpleDialogConfirmationData
import exercise.ExerciseActions2 as ExerciseActions
import app.exercise.actions.ExerciseListHeaderData
import kotlinx.android.synthetic.main.fragment_self_training_content_list.*
import app.settings.ui.ClickDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.obsalin.observers.ActionToObsaLinListExerciseDetails
import app.obsalin.observers.ObsaLinExerciseListFragmentArgs
import app.obsalin.observers.ObsaLinListObserver
import app.obsalin.viewmodel.ObsaLinAssignRoutineViewModel

class ObsaLinExerciseListFragment : Fragment(), ExerciseActions {

    companion object {
        const val DEFAULT_INDEX = 0
        const val STABILITY = 0
    }

    // ARGS
    val args by navArgs<ObsaLinExerciseListFragmentArgs>()

    // NAVIGATION
    lateinit var navController: NavController

    // VIEWMODEL
    val viewModel by viewModel<ObsaLinAssignRoutineViewModel>()

    // OBSERVERS
    private val sObserver = ObsaLinListObserver(this, DEFAULT_INDEX)
    /**
     * Index 1 is the one registered on planChangeConfirmed and index 0 the one on
     * newPlanAvailable; keep these pairings matched between onViewCreated and onDestroyView.
     */
    private val tObserver = ObsaLinListObserver(this, DEFAULT_INDEX + 1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // Runs before the observers are attached, so the list is already on screen before any plan
        // event is delivered.
        setAdapter()

        // OBSERVERS
        viewModel.newPlanAvailable.observe(viewLifecycleOwner, sObserver)
        viewModel.planChangeConfirmed.observe(viewLifecycleOwner, tObserver)

        // CLICKS
        btn_assign_routine.setOnClickListener(
            ClickDispatcher(this)
        )
    }

    private fun setAdapter() {
        val exerciseListHeader = ExerciseListHeaderData(
            args.workoutInfo.session,
            "",
            urlImage = args.workoutInfo.urlImage,
            urlImageBackground = args.workoutInfo.urlImageBackground
        )
        recycler_self_training_content.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            // The regional configuration is read once, when the adapter is built; a change to it
            // shows only after the view is recreated.
            adapter = HomeListAdapter(
                exerciseListHeader,
                args.workoutInfo.listExercise,
                this@ObsaLinExerciseListFragment,
                viewModel.settingsRepository.getRegionalConfiguration()
            )
        }
        // The data comes from the arguments rather than a request, so the loading frame is hidden
        // right away and the list fades in.
        frame_loading.visibility = View.GONE
        recycler_self_training_content.apply {
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in))
            visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_self_training_content_list, container, false)
    }

    override fun onBackClick() {
        activity?.onBackPressed()
    }

    override fun onExerciseClick(exercise: Exercise) {
        val infoExercise = ObsaLinExerciseDetailsInfo(
            args.workoutInfo.id,
            args.workoutInfo.session,
            exercise
        )
        val action =
            ActionToObsaLinListExerciseDetails(
                infoExercise
            )
        // Navigation throws when the current destination has no such action, as on a quick second
        // tap once the details screen is already on top; this check turns that case into a no-op.
        if (navController.currentDestination?.getAction(action.actionId) != null) {
            navController.navigate(action)
        }
    }

    override fun onNotEditablePressed() {
        val notEditData = SimpleDialogConfirmationData(
            message = getString(R.string.txt_not_edit_serie_unnasigned),
            isCancelable = true,
            acceptText = getString(R.string.txt_ok)
        )
        // Built with only an accept text and marked cancelable, then shown on the parent fragment
        // manager under a fixed tag.
        ConfirmationDialogFragment2().apply {
            confirmationData = notEditData
        }
            .show(parentFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
    }

    /** The routine's exercises are only looked at here: adding, replacing, editing or finishing them does nothing. */
    override fun onAddNewExercise() = Unit
    override fun onReplaceExercise(exercise: Exercise) = Unit
    override fun onChooseOptionsClick(exercise: Exercise) = Unit
    override fun onSetsCountClick(exercise: Exercise) = Unit
    override fun onFinishExercise(exercise: Exercise) = Unit

    /**
     * Returns null before onCreateView and after the view is destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        // The observers live as long as the fragment while views come and go; LiveData refuses one
        // observer under two lifecycle owners, so they are detached here and can be registered
        // again with the next view.
        viewModel.newPlanAvailable.removeObserver(sObserver)
        viewModel.planChangeConfirmed.removeObserver(tObserver)
        super.onDestroyView()
    }

}
