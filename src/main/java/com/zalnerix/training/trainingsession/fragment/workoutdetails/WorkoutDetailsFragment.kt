/*
 * Shows and edits the series of one exercise, backed by WorkoutDetailsViewModel. onViewCreated
 * registers five LiveData observers and then loads the series. Every edit callback sends the
 * change to the view model, using the first historical session's ids when the navigation arguments
 * carry any and the exercise's ids otherwise. Results come back through the observers:
 * editSerieData rebuilds the adapter, while observations and editSerieResult trigger another load,
 * so each change ends in a fresh adapter. A view cache keyed by id speeds up lookups and is
 * cleared with the view.
 */
package com.zalnerix.training.trainingsession.fragment.workoutdetails

import app.workout.adapter.WorkoutDetailsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.NavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import app.adapters.multi.ConfirmationDialogFragment2 as ConfirmationDialogFragment
import app.adapters.multi.ResultScreenFragment
import app.adapters.multi.SimpleDialogConfirmationData
import actions.EditSerieActions
import app.tasks.DelayedDialog
import app.settings.ui.ClickDispatcher
import navargs.WorkoutDetailsArgs
import navargs.WorkoutDetailsDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.training.workout.SessionAction
import app.training.workout.WorkoutDetailsViewModel

class WorkoutDetailsFragment : Fragment(), EditSerieActions {

    /**
     * A non-empty historicalSessions switches every read and write in this fragment from the
     * exercise to the first historical session.
     */
    val args: WorkoutDetailsArgs by navArgs()
    /**
     * Stays null until onViewCreated, so every use goes through a safe call.
     */
    @JvmField var timer: DelayedDialog? = null
    private lateinit var navController: NavController

    val viewModel: WorkoutDetailsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before navigateToExercise. Reading this lateinit property earlier throws
        // UninitializedPropertyAccessException.
        navController = view.findNavController()
        // Observers are fields rather than lambdas so that onDestroyView can remove the same
        // instances. Binding them to viewLifecycleOwner stops delivery once the view is gone.
        viewModel.typeObservationResult.observe(
            viewLifecycleOwner,
            booleanObserver
        )
        viewModel.editSerieData.observe(viewLifecycleOwner, serieDataObserver)
        viewModel.observations.observe(viewLifecycleOwner, messageObserver)
        viewModel.editSerieResult.observe(viewLifecycleOwner, serieResultObserver)
        viewModel.typeObservation.observe(viewLifecycleOwner, countObserver)
        view.findViewById<View>(R.id.btn_canceled)
            .setOnClickListener(ClickDispatcher(this))
        view.findViewById<View>(R.id.btn_completed)
            .setOnClickListener(ClickDispatcher(this))
        timer = DelayedDialog(childFragmentManager, 20L)

        // Example: with one historical session, or with historyHidden true, the button container
        // is hidden.
        if (args.historicalSessions.isNotEmpty() || args.historyHidden) {
            requireCachedView<View>(R.id.button_container).visibility = View.GONE
        }
        // Pull to refresh reloads the series. The spinner is turned off by serieDataObserver or
        // serieResultObserver when a result arrives.
        requireCachedView<SwipeRefreshLayout>(R.id.swipe_refresh_exercise_details)
            .setOnRefreshListener {
                loadSeries()
            }

        requireCachedView<SwipeRefreshLayout>(R.id.swipe_refresh_exercise_details)
            .setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.corporate_color))

        // The first load also runs on every view recreation, because observers and cache start
        // fresh each time.
        loadSeries()
    }

    private fun loadSeries() {
        viewModel.getEditSeries(
            idWorkoutHeader = args.exercise.idWorkoutHeader,
            idExerciseDetail = args.exercise.idExerciseDetail, args.historicalSessions.toList()
        )
    }

    /**
     * Saves a serie, taking the completion date of the historical session when there is one.
     */
    override fun saveSerie(serie: EditSerie) {
        // With historical sessions, apply sets datePerformed on the caller's serie object itself,
        // using the first session's completion date, before it is sent.
        if (args.historicalSessions.isEmpty()) {
            viewModel.addEditSeries(args.exercise.idWorkoutHeader, args.exercise.idExerciseDetail, serie)
        } else {
            viewModel.addEditSeries(
                args.historicalSessions[0].idWorkoutHeader,
                args.historicalSessions[0].idDetail,
                serie.apply { datePerformed = args.historicalSessions[0].dateCompleted }
            )
        }
    }

    override fun removeSerieClicked(editSerie: EditSerie) {
        showRemoveSerieDialog(editSerie)
    }

    private fun showRemoveSerieDialog(serie: EditSerie) {
        ResultData().let {
            it.title = getString(R.string.txt_warning)
            it.subtitle = getString(R.string.txt_going_to_delete_series)
            it.type = TypeResultScreen.DOUBLE_BUTTON_TEXT
            it.text1 = getString(R.string.txt_would_like_to_continue)
            it.textButton1 = getString(R.string.btn_txt_yes)
            it.textButton2 = getString(R.string.btn_txt_no)
            it.level = LevelResultScreen.WARNING
            it.listener1 = object : ResultScreenFragment.ClickListener {
                override fun onClick() {
                    // The ids are chosen when the user confirms, not when the dialog is built.
                    if (args.historicalSessions.isEmpty()) {
                        viewModel.deleteEditSeries(
                            args.exercise.idWorkoutHeader,
                            args.exercise.idExerciseDetail, serie
                        )
                    } else {
                        viewModel.deleteEditSeries(
                            args.historicalSessions[0].idWorkoutHeader,
                            args.historicalSessions[0].idDetail, serie
                        )
                    }
                }
            }
            // Showing the dialog on childFragmentManager ties its lifetime to this fragment.
            ResultScreenFragment().apply {
                resultData = it
            }
                .show(childFragmentManager, "Dialog_remove_serie")
        }
    }

    /**
     * Updates a serie of the exercise or of the historical session.
     */
    override fun updateSerie(editSerie: EditSerie) {
        if (args.historicalSessions.isEmpty()) {
            viewModel.updateEditSerie(
                args.exercise.idWorkoutHeader,
                args.exercise.idExerciseDetail, editSerie
            )
        } else {
            viewModel.updateEditSerie(
                args.historicalSessions[0].idWorkoutHeader,
                args.historicalSessions[0].idDetail, editSerie
            )
        }
    }

    override fun saveObservation(observation: String) {
        // Sends the observation text, not a serie, to whichever target the arguments select.
        if (args.historicalSessions.isEmpty()) {
            viewModel.updateObservationsSerie(
                observation,
                args.exercise.idWorkoutHeader,
                args.exercise.idExerciseDetail
            )
        } else {
            viewModel.updateObservationsSerie(
                observation,
                args.historicalSessions[0].idWorkoutHeader,
                args.historicalSessions[0].idDetail
            )
        }
    }

    private val buttonClickListener = View.OnClickListener {
        navigateToExercise()
    }

    /**
     * Only true shows the timer dialog. Both false and null dismiss it.
     */
    private val booleanObserver = Observer<Boolean?> {
        if (it == true) {
            timer?.show()
        } else {
            timer?.dismiss()
        }
    }

    private val serieDataObserver = Observer<EditSerieData?> {
        // A null value is ignored, so the refresh spinner keeps running.
        if (it == null) return@Observer
        requireCachedView<SwipeRefreshLayout>(R.id.swipe_refresh_exercise_details).isRefreshing = false
        // Each emission builds a new adapter that replaces the previous one. The first argument is
        // the inverse of readOnly, and readOnly itself is passed last. The title falls back to the
        // exercise name when args.title is null.
        controller = WorkoutDetailsAdapter(!args.readOnly, args.title ?: args.exercise.exercise, args.exercise,
            args.executions, args.historicalSessions, it, this, viewModel.settingsRepository.getRegionalConfiguration(),
            viewModel.settingsRepository.getTimeZoneData(), childFragmentManager, args.historyHidden, args.readOnly)
        // The adapter is kept in controller so that onResume and onDestroyView can reach its
        // header player.
        requireCachedView<RecyclerView>(R.id.rv_exercise_details).adapter = controller
    }

    /**
     * Any emission, null included, triggers a reload.
     */
    private val messageObserver = Observer<String?> {
        loadSeries()
    }

    private val serieResultObserver = Observer<Pair<SessionAction, EditSerie?>?> { result ->
        val (action, serie) = result ?: return@Observer
        requireCachedView<SwipeRefreshLayout>(R.id.swipe_refresh_exercise_details).isRefreshing = false
        loadSeries()
    }

    private val countObserver = Observer<Int?> {
        // Any count, null included, only dismisses the timer dialog.
        timer?.dismiss()
    }

    private var controller: WorkoutDetailsAdapter? = null

    override fun goBack() {
        activity?.onBackPressed()
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    override fun navigateToExercise() {
        with(args) {
            WorkoutDetailsDirections.actionToExercise(
                exercise, executions, readOnly, fromHistory
            )
        }.let {
            // navigate throws IllegalArgumentException when the current destination lacks the
            // action, for example after a double tap has already left this screen, so the call is
            // skipped in that case.
            if (navController.currentDestination?.getAction(it.actionId) != null) {
                navController.navigate(it)
            }
        }
    }

    override fun selectSerie(typeObservation: Int) {
        // The dialog opens before the request and is closed by the typeObservationResult or
        // typeObservation observers.
        timer?.show()
        if (args.historicalSessions.isEmpty()) {
            viewModel.updateTypeObservation(
                typeObservation,
                args.exercise.idWorkoutHeader,
                args.exercise.idExerciseDetail
            )
        } else {
            viewModel.updateTypeObservation(
                typeObservation,
                args.historicalSessions[0].idWorkoutHeader,
                args.historicalSessions[0].idDetail
            )
        }
    }

    override fun showNotEditableDialog() {
        // 1. Create dialog data
        val dialogData = SimpleDialogConfirmationData(
            getString(R.string.txt_not_edit_serie_permission),
            true,
            getString(R.string.txt_ok)
        )
        // 2. Create dialog fragment supplying data
        val dialog = ConfirmationDialogFragment().apply {
            confirmationData = dialogData
        }
        // 3. Show the dialog using childFragmentManager for proper lifecycle
        dialog.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
    }

    /**
     * Inflates the layout for this fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_workout_details, container, false)
    }

    /**
     * Removes the observers and stops the header player before the view is destroyed.
     */
    override fun onDestroyView() {
        // These are the same observer instances registered in onViewCreated.
        viewModel.typeObservationResult.removeObserver(booleanObserver)
        viewModel.editSerieData.removeObserver(serieDataObserver)
        viewModel.observations.removeObserver(messageObserver)
        viewModel.editSerieResult.removeObserver(serieResultObserver)
        viewModel.typeObservation.removeObserver(countObserver)
        // Stops playback before the views are torn down. The safe-call chain does nothing while no
        // adapter has been built.
        controller?.headerHolder?.playerComponent?.player?.playWhenReady = false
        super.onDestroyView()
        // Clearing after the view is destroyed makes later lookups search the next view instead of
        // returning views from the destroyed layout.
        viewCache.clear()
    }

    /**
     * Updates the header player when the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        controller?.headerHolder?.playerComponent?.player?.playWhenReady = false
    }

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * Looks up the cache or finds a view given a specific id and returns the result, null otherwise.
     *
     * @param id ID of the view to be looked up in the cache or in the findViewById() of the root
     * view element for this fragment.
     * @return View element filtered as a certain type of view
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T? {
        // First look up the cache, then the root view, storing what is found in the cache
        var cached = viewCache[id]
        // Only hits are cached. An id that was not found is searched again on every call.
        if (cached == null) {
            // Returns null when the fragment has no view yet or any longer, or when the id is
            // absent from it.
            cached = view?.findViewById(id) ?: return null
            viewCache[id] = cached
        }
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller uses
        // the result, not here.
        return cached as T
    }

    /**
     * Looks up the cache or finds a view given a specific id and returns the result, crashes
     * otherwise.
     *
     * @param id ID of the view to be looked up in the cache or in the findViewById() of the root
     * view element for this fragment.
     * @return View element filtered as a certain type of view
     */
    private fun <T : View> requireCachedView(id: Int) = findCachedView<T>(id)!!
}
