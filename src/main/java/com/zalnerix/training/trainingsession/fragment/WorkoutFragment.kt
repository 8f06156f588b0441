/*
 * Shows the exercises of one training session, chosen by the week and day in the navigation args,
 * and turns the user's actions on that list into view-model calls, navigation or dialogs. The view
 * model is built from the same args, and its four LiveData streams are handled by observer objects
 * that are created once per fragment, attached to the view lifecycle in onViewCreated and detached
 * in onDestroyView. Both onResume and pull-to-refresh request the session again through
 * loadSessionWorkout. Actions that change data first show the delayed loading dialog, then call
 * the view model.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.multi.ConfirmationDialogFragment2
import app.adapters.multi.ResultScreenFragment
import app.adapters.multi.SimpleDialogConfirmationData
import app.diary.nav.ResultDialogFactory
import app.navigation.args.ActionToWorkoutDetails as ExerciseDetailNavAction
import app.navigation.args.ActionToAddOrReplaceActivity as ExerciseNavAction
import app.navigation.WorkoutArgs
import app.navigation.WorkoutCallback
import app.settings.ui.ClickDispatcher
import app.tasks.DelayedDialog
import app.training.ui.ExerciseDialogHelper
import app.training.workout.WorkoutViewModel
import app.workout.adapter.ExerciseListAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import exercise.ExerciseActions2
import kotlinx.android.synthetic.main.fragment_workout.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WorkoutFragment : Fragment() {
    /** The view of the layout with this id (callbacks in app/dispatch3/CallbackRunner). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Lazy, so the args are read on first use, which here is the first observe call in
     * onViewCreated.
     */
    val viewModel by viewModel<WorkoutViewModel> {
        parametersOf(args)
    }

    internal val args by navArgs<WorkoutArgs>()

    internal var trainingHelper: ExerciseListAdapter? = null
    internal lateinit var loadingUtil: DelayedDialog
    private lateinit var navController: NavController

    /**
     * These are fields rather than per-view objects, so the same instances are observed again
     * whenever the view is recreated while the fragment stays on the back stack.
     */
    private val exercisesObserver = WorkoutCallback.ResponseObserver(this)
    private val progressObserver = WorkoutCallback.ProgressObserver(this)
    private val exerciseObserver = WorkoutCallback.UpdateExerciseObserver(this)
    private val selectedExerciseObserver = WorkoutCallback.UpdateSelectedExerciseObserver(this)
    /**
     * Handed to the list adapter by code outside this fragment, and routes every row action to the
     * inner listener below.
     */
    internal val actionListener: ExerciseActions2 = WorkoutActionListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sits in onCreate, so it is logged once per fragment instance, not each time the view is
        // rebuilt or resumed.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Training", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_workout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        recycler_workout.layoutManager = LinearLayoutManager(activity)
        recycler_workout.setHasFixedSize(true)
        btn_finish_workout.setOnClickListener(ClickDispatcher(this@WorkoutFragment))
        // Observing with viewLifecycleOwner ties delivery to the view, so observers never touch
        // the synthetic views after they are gone.
        viewModel.exercisesLiveData.observe(viewLifecycleOwner, exercisesObserver)
        viewModel.integerEvent.observe(viewLifecycleOwner, progressObserver)
        viewModel.exerciseEvent.observe(viewLifecycleOwner, exerciseObserver)
        viewModel.pendingExerciseEvent.observe(viewLifecycleOwner, selectedExerciseObserver)
        swipe_refresh_exercise.setOnRefreshListener {
            viewModel.loadSessionWorkout(args.weekNumber, args.dayNumber)
        }
        swipe_refresh_exercise.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.corporate_color
            )
        )
        // Every callback that calls loadingUtil.show() depends on this assignment, so none of them
        // may run before onViewCreated.
        loadingUtil = DelayedDialog(childFragmentManager, 20L)
    }

    override fun onDestroyView() {
        // LiveData rejects the same observer instance under a different lifecycle owner, so
        // removing these explicitly lets the next onViewCreated register them again with the new
        // viewLifecycleOwner.
        viewModel.exercisesLiveData.removeObserver(exercisesObserver)
        viewModel.integerEvent.removeObserver(progressObserver)
        viewModel.exerciseEvent.removeObserver(exerciseObserver)
        viewModel.pendingExerciseEvent.removeObserver(selectedExerciseObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the add, replace or detail screens, so the
        // list is hidden and the session is fetched again each time.
        recycler_workout.visibility = View.GONE
        frame_loading.visibility = View.VISIBLE
        viewModel.loadSessionWorkout(args.weekNumber, args.dayNumber)
    }

    /**
     * Holds the fragment and the exercise chosen when the delete dialog opened, so confirming acts
     * on that exercise even if the list has changed since.
     */
    private class ExerciseConfirmCallback(
        private val fragment: WorkoutFragment,
        private val exercise: Exercise
    ) : ResultScreenFragment.ClickListener {

        override fun onClick() {
            fragment.loadingUtil.show()
            fragment.viewModel.onDeleteExercise(exercise)
        }
    }

    private class ExerciseSetCallback(
        private val fragment: WorkoutFragment,
        private val exercise: Exercise
    ) : ResultScreenFragment.IndexListener {

        override fun onIndexSelected(index: Int) {
            fragment.loadingUtil.show()
            // The dialog index is zero-based while currentPos is sent one-based, so picking the
            // first option (index 0) sends currentPos 1.
            fragment.viewModel.onCancelExercise(
                idWorkoutHeader = exercise.idWorkoutHeader,
                idExerciseDetail = exercise.idExerciseDetail,
                weeks = fragment.args.weekNumber,
                days = fragment.args.dayNumber,
                currentPos = index + 1
            )
        }
    }

    private inner class WorkoutActionListener : ExerciseActions2 {

        override fun onAddNewExercise() {
            val nav = ExerciseNavAction(
                0,
                AddOrReplaceBasicData(
                    idWorkoutHeader = viewModel.workoutSession?.idWorkoutHeader ?: -1,
                    idDayWorkout = 3,
                    dayWorkoutNumber = args.dayNumber,
                    weekWorkoutNumber = args.weekNumber
                )
            )
            // Navigate only when the action exists from the current destination
            if (navController.currentDestination?.getAction(nav.actionId) != null) {
                navController.navigate(nav)
            }
        }

        override fun onReplaceExercise(exercise: Exercise) {
            // Differs from the add action in its first argument, 1 instead of 0, and in taking the
            // header id and the exercise itself from the tapped row.
            val nav = ExerciseNavAction(
                1,
                AddOrReplaceBasicData(
                    weekWorkoutNumber = args.weekNumber,
                    dayWorkoutNumber = args.dayNumber,
                    idWorkoutHeader = exercise.idWorkoutHeader,
                    idDayWorkout = 3,
                    exercise = exercise
                )
            )
            // A second tap after navigation has already moved finds no such action here; calling
            // navigate would then throw, so the tap is ignored.
            if (navController.currentDestination?.getAction(nav.actionId) != null) {
                navController.navigate(nav)
            }
        }

        override fun onChooseOptionsClick(exercise: Exercise) {
            // Deletion happens only after the dialog is confirmed, through
            // ExerciseConfirmCallback.
            ExerciseDialogHelper.showDeleteExerciseDialog(
                requireContext(),
                childFragmentManager,
                ExerciseConfirmCallback(fragment = this@WorkoutFragment, exercise = exercise)
            )
        }

        override fun onExerciseClick(exercise: Exercise) {
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("Evnt_Tab_EntrenoDetalleScreen_Ejercicio", null)
            val dest = ExerciseDetailNavAction(
                WorkoutDetailsData(
                    exercise = exercise,
                    title = args.title,
                    headerExecutions = viewModel.workoutSession?.executions ?: arrayListOf(),
                    requireExecutions = arrayListOf()
                )
            )
            if (navController.currentDestination?.getAction(dest.actionId) != null) {
                navController.navigate(dest)
            }
        }

        override fun onBackClick() {
            activity?.onBackPressed()
        }

        override fun onSetsCountClick(exercise: Exercise) {
            ExerciseDialogHelper.showCancelExerciseDialog(
                requireContext(),
                childFragmentManager,
                ExerciseSetCallback(fragment = this@WorkoutFragment, exercise = exercise)
            )
        }

        override fun onFinishExercise(exercise: Exercise) {
            // No dialog comes before this call; the loading dialog opens and validation starts at
            // once.
            loadingUtil.show()
            viewModel.onValidateExercise(exercise)
        }

        override fun onNotEditablePressed() {
            // Only informs the user; no action is attached to the accept button.
            val fragment = ConfirmationDialogFragment2.newInstance(
                SimpleDialogConfirmationData(
                    message = getString(R.string.txt_not_edit_session_permission),
                    isCancelable = true,
                    acceptText = getString(R.string.txt_ok)
                )
            )
            fragment.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
        }
    }

    /**
     * The isFinishing flag is captured by the listener and passed unchanged to
     * onFinishSessionWorkout, together with the chosen Satisfaction's id, after the loading dialog
     * is shown.
     */
    fun showSatisfactionDialog(isFinishing: Boolean) {
        val resultData = ResultData(
            title = getString(R.string.txt_almost_done),
            subtitle = getString(R.string.txt_tell_us_to_finish),
            text1 = getString(R.string.txt_question_training_finished),
            satisfaction1 = Satisfaction.VERY_DIFFICULT,
            satisfaction3 = Satisfaction.VERY_EASY,
            satisfaction2 = Satisfaction.FINE,
            satisfactionListener = object : ResultScreenFragment.SatisfactionListener {

                override fun onSatisfactionSelected(
                    satisfaction: Satisfaction
                ) {
                    loadingUtil.show()
                    viewModel.onFinishSessionWorkout(
                        isFinishing = isFinishing,
                        selectedOption = satisfaction.id
                    )
                }
            },
            type = TypeResultScreen.SATISFACTION,
            level = LevelResultScreen.SUCCESS
        )
        // The same ResultData is passed to the factory and then set again on the returned dialog
        // before it is shown.
        ResultDialogFactory.createResultDialog(resultData, "resultData").apply {
            this.resultData = resultData
        }.show(
            childFragmentManager,
            "DIALOG_SATISFACTION_TAG"
        )
    }
}
