/*
 * Shows one calendar session's exercises in a read-only list and routes each row action to
 * navigation, a dialog or the register view model. The list is built once in onViewCreated from
 * the navigation arguments, and the fragment itself is the adapter's action listener. Validate,
 * cancel and delete requests show the loading dialog before calling the view model, while the two
 * observer fields, registered in onViewCreated and removed in onDestroyView, listen for its
 * results. Every navController navigation first checks that the current destination defines the
 * action, so otherwise nothing happens.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import app.navigation.args.ActionToAddOrReplaceActivity
import app.navigation.args.ActionToWorkoutDetails
import app.navigation.args.CalendarExerciseListDetailsFragmentArgs
import app.calendar.register.ExerciseRegisterViewModel
import app.navigation.args.CalendarExerciseCallback
import exercise.ExerciseActions2
import app.workout.adapter.ExerciseListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.adapters.multi.ConfirmationDialogFragment2
import app.adapters.multi.ResultScreenFragment
import app.adapters.multi.SimpleDialogConfirmationData
import app.training.ui.ExerciseDialogHelper
import app.exercise.actions.ExerciseListHeaderData
import app.tasks.DelayedDialog

class CalendarExerciseListDetailsFragment:Fragment(),ExerciseActions2{

    private val args by navArgs<CalendarExerciseListDetailsFragmentArgs>()
    private val workoutViewModel:ExerciseRegisterViewModel by viewModel()

    private lateinit var navController:NavController
    /**
     * Public and lateinit: it is assigned in onViewCreated, so reading it before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var workoutAdapter:ExerciseListAdapter
    /**
     * Built in onViewCreated on the child fragment manager and shown before each view-model
     * request in this fragment.
     */
    lateinit var loadingUtil:DelayedDialog

    /** Attached to selectedExercise: the validated exercise replaces its row. */
    private val exerciseUpdateObserver = CalendarExerciseCallback(this, 0)
    /** Attached to exerciseUpdate: the deleted exercise leaves the list. */
    private val exerciseDeleteObserver = CalendarExerciseCallback(this, 1)

    override fun onViewCreated(view:View,savedInstanceState:Bundle?){
        navController = view.findNavController()
        loadingUtil = DelayedDialog(childFragmentManager,20L)
        // The title formats the session number into the sessions string, and both images come
        // straight from the navigation arguments.
        val header = ExerciseListHeaderData(
            getString(R.string.txt_sessions_enumerator,args.session.numberSession),
            getString(R.string.txt_details),
            urlImage = args.urlImage,
            urlImageBackground = args.urlImageBackground
        )
        // A new list joins the three parts in session order, so a session with 2 warm-up, 5 main
        // and 1 calm-down exercises yields rows 1–2 warm-up, 3–7 main and 8 calm-down.
        val exercises = ArrayList<Exercise>()
        exercises.addAll(args.session.warmUpPart)
        exercises.addAll(args.session.mainPart)
        exercises.addAll(args.session.calmDownPart)
        // The regional configuration is fetched from the view model's settings repository at this
        // point and handed to the adapter along with the read-only and options flags.
        workoutAdapter = ExerciseListAdapter(
            false,
            header,
            exercises,
            this,
            workoutViewModel.settingsRepository.getRegionalConfiguration(),
            readOnly = true,
            showOptions = true,
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_workout).apply{
            layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
            // Tells RecyclerView that adapter changes do not resize the list itself, so it can
            // skip a full layout pass on item updates.
            setHasFixedSize(true)
            adapter = workoutAdapter
        }
        // The shared workout layout also holds a finish button and a loading frame, which this
        // screen hides, while the list is shown directly.
        requireView().findViewById<FrameLayout>(R.id.layout_button_finish_workout).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recycler_workout).visibility = View.VISIBLE
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_exercise).apply {
            isRefreshing = false
            // The exercises come from the arguments, so a pull only ends the spinner.
            setOnRefreshListener(CalendarExerciseCallback(this@CalendarExerciseListDetailsFragment, 2))
            setColorSchemeColors(ContextCompat.getColor(requireContext(),R.color.corporate_color))
        }
        // Both observers are fields, so the same instances are attached again each time the view
        // is recreated.
        workoutViewModel.selectedExercise.observe(viewLifecycleOwner,exerciseUpdateObserver)
        workoutViewModel.exerciseUpdate.observe(viewLifecycleOwner,exerciseDeleteObserver)
    }

    override fun onCreateView(
        inflater:LayoutInflater,
        container:ViewGroup?,
        savedInstanceState:Bundle?
    ):View?{
        return inflater.inflate(R.layout.fragment_workout,container,false)
    }

    override fun onDestroyView(){
        // Detaches the field observers before the view goes away, so the next view's registration
        // starts from a clean state.
        workoutViewModel.selectedExercise.removeObserver(exerciseUpdateObserver)
        workoutViewModel.exerciseUpdate.removeObserver(exerciseDeleteObserver)
        super.onDestroyView()
    }

    override fun onBackClick(){
        // When the fragment is detached, activity is null and the press is ignored.
        activity?.onBackPressed()
    }

    override fun onNotEditablePressed(){
        // The dialog is cancelable and has only an accept button with no listener, so it just
        // informs the user and closes.
        val confirmationData = SimpleDialogConfirmationData(
            message = getString(R.string.txt_not_edit_session_permission),
            isCancelable = true,
            acceptText = getString(R.string.txt_ok)
        )
        val dialog = ConfirmationDialogFragment2().apply{
            this.confirmationData = confirmationData
        }
        dialog.show(childFragmentManager,"NOT_EDITABLE_PRESSED_DIALOG")
    }

    override fun onAddNewExercise(){
        // The add path passes the fixed value 3 where the replace path passes the exercise's own
        // idPartWorkout, and it passes no exercise.
        val addOrReplaceBasicData = AddOrReplaceBasicData(
            args.session.idWorkoutHeader,
            3,
            args.session.numberSessionDay,
            args.session.numberSessionWeek
        )
        // The add path passes 0 as the first argument, while onReplaceExercise passes 1; the rest
        // of the payload is built the same way from the session.
        val action = ActionToAddOrReplaceActivity(0,addOrReplaceBasicData)
        val destination = navController.currentDestination
        // NavController.navigate throws IllegalArgumentException for an action the current
        // destination does not know, so the lookup makes a tap outside that destination a no-op.
        destination?.getAction(action.actionId)?.let { navController.navigate(action) }
    }

    override fun onReplaceExercise(exercise:Exercise){
        val addOrReplaceBasicData = AddOrReplaceBasicData(
            args.session.idWorkoutHeader,
            exercise.idPartWorkout,
            args.session.numberSessionDay,
            args.session.numberSessionWeek,
            exercise
        )
        val action = ActionToAddOrReplaceActivity(1,addOrReplaceBasicData)
        val destination = navController.currentDestination
        destination?.getAction(action.actionId)?.let { navController.navigate(action) }
    }

    override fun onChooseOptionsClick(exercise:Exercise){
        // The loading dialog and the delete call run only after the user confirms; dismissing the
        // dialog changes nothing.
        ExerciseDialogHelper.showDeleteExerciseDialog(
            requireContext(),childFragmentManager,object:ResultScreenFragment.ConfirmListener{
                override fun onConfirm(){
                    loadingUtil.show()
                    workoutViewModel.deleteExercise(exercise)
                }
            })
    }

    override fun onFinishExercise(exercise:Exercise){
        loadingUtil.show()
        workoutViewModel.validateExercise(exercise)
    }

    override fun onSetsCountClick(exercise:Exercise){
        ExerciseDialogHelper.showCancelExerciseDialog(
            requireContext(),childFragmentManager,object:ResultScreenFragment.IndexListener{
                override fun onIndexSelected(index:Int){
                    loadingUtil.show()
                    // The dialog index is zero-based and the view model receives it one-based, so
                    // picking the first entry sends 1. The week comes before the day here, the
                    // reverse of AddOrReplaceBasicData.
                    workoutViewModel.cancelExercise(
                        exercise,
                        exercise.idWorkoutHeader,
                        index + 1,
                        args.session.numberSessionWeek,
                        args.session.numberSessionDay
                    )
                }
            })
    }

    override fun onExerciseClick(exercise:Exercise){
        // The details screen opens with the session marked not editable and with the subscription
        // and info-button flags forced on.
        val workoutDetailsData = WorkoutDetailsData(
            exercise,
            suscriptionContracted = true,
            infoButtonCondition = true,
            nameActivityTrack = getString(R.string.txt_details),
            editableSession = false,
        )
        val action = ActionToWorkoutDetails(workoutDetailsData)
        val destination = navController.currentDestination
        destination?.getAction(action.actionId)?.let { navController.navigate(action) }
    }

    companion object {
        const val initialCount = 0
    }
}
