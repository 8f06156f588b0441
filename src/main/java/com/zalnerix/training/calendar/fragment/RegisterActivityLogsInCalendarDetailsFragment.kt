/*
 * Shows a screen that logs a sport, machine exercise or activity into the calendar, or views and
 * edits an existing log when args.data.isEdition is true. onViewCreated reads the navigation args,
 * fills the shared serieData from the passed exercise, sport or activity, and labels the views.
 * showExerciseDetails then builds one EditParameter view per metric, using the list chosen by
 * subFilterId. Changed series arrive through onSerieChanged, and observation text is debounced by
 * a Timer, before updateSerie sends both to the view model. Back navigation goes through goBack,
 * which can offer a leave-without-saving dialog before the screen really pops.
 */
package com.zalnerix.training.calendar.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.training.components.ExerciseMetric
import app.navigation.args.CalendarLogsClickListener
import app.navigation.args.LogsResultObserver
import app.navigation.args.RegisterActivityLogsInCalendarDetailsFragmentArgs
import app.calendar.register.RegisterActivityViewModel
import app.calendar.register.getObservationsInCalendarRegister
import app.calendar.register.updateActivity
import app.calendar.register.updateForgeinExercise
import app.calendar.tasks.ObservationUpdateRunnable
import app.dispatch.GlideLoader
import app.tasks.UiTextHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.training.ui.ExerciseDialogHelper
import app.training.editparams.EditParameter
import callbacks.RegisterActivityCallbacks
import app.adapters.multi.ResultScreenFragment
import app.weighing.textLength
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

class RegisterActivityLogsInCalendarDetailsFragment : Fragment(), RegisterActivityCallbacks {

    /**
     * Koin resolves this lazily. It supplies the settings repository and the three LiveData
     * observed in onViewCreated.
     */
    val viewModel: RegisterActivityViewModel by viewModel()

    /**
     * Read lazily from the fragment arguments. args.data drives every branch on this screen:
     * isEdition, subFilterId and which of exercise, sport or activity is used.
     */
    val args: RegisterActivityLogsInCalendarDetailsFragmentArgs by navArgs()
    /** The view of the layout with this id (the observation callbacks in app/dispatch3/CallbackRunner). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Metrics for subFilterId 13, chosen in showExerciseDetails.
     */
    private val sportParameters = listOf(
        ExerciseMetric.DATE, ExerciseMetric.HOUR, ExerciseMetric.DURATION, ExerciseMetric.DISTANCE
    )

    /**
     * Metrics for any subFilterId other than 5, 6, 7 and 13.
     */
    private val activityParameters = listOf(ExerciseMetric.DATE, ExerciseMetric.HOUR, ExerciseMetric.DURATION)

    /**
     * Metrics for subFilterId 5 and 7. These views are always built read-only.
     */
    private val machineParameters = listOf(
        ExerciseMetric.REPETITIONS,
        ExerciseMetric.WEIGHT,
        ExerciseMetric.LOAD,
        ExerciseMetric.EXECUTION_TIME,
        ExerciseMetric.REST_TIME
    )

    /**
     * Metrics for subFilterId 6. Compared with machineParameters, it has distance in place of
     * weight and load.
     */
    private val machineDistanceParameters = listOf(
        ExerciseMetric.REPETITIONS,
        ExerciseMetric.DISTANCE,
        ExerciseMetric.EXECUTION_TIME,
        ExerciseMetric.REST_TIME
    )

    /**
     * Created with the current moment. The pattern writes a literal 'Z', so the formatter is set
     * to UTC to make that suffix match the time shown. EditParameter views and updateSerie read
     * and write this same instance.
     */
    val serieData: EditSerie = EditSerie(
        SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()
        ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
    )

    /**
     * Starts true. Only goBack sets it to false, each time just before it calls onBackPressed, so
     * that the callback's second pass lets the navigation through.
     */
    private val interceptBackPress = AtomicBoolean(true)
    /**
     * This class only ever sets it to true, just before posting ObservationUpdateRunnable, which
     * receives this fragment.
     */
    val isObservationUpdating = AtomicBoolean(false)
    /**
     * Each LogsResultObserver gets this fragment and a distinct int. onViewCreated pairs 0 with
     * registerResult, 2 with updateResult and 1 with observations.
     */
    private val loadingObserver = LogsResultObserver(this, 0)
    /**
     * While interceptBackPress is true, back goes through goBack so the discard dialog can
     * be offered. Once it is false, the callback disables itself before calling onBackPressed
     * again. Otherwise the dispatcher would call this same callback and loop.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (this@RegisterActivityLogsInCalendarDetailsFragment.interceptBackPress.get()) {
                this@RegisterActivityLogsInCalendarDetailsFragment.goBack()
            } else {
                isEnabled = false
                activity?.onBackPressed()
            }
        }
    }

    private val errorObserver = LogsResultObserver(this, 1)
    private val successObserver = LogsResultObserver(this, 2)
    /**
     * Debounces the observation field. Each change cancels the pending timer and schedules a new
     * one for 1500 ms. For example, three characters typed 200 ms apart fire only the last timer,
     * 1500 ms after the third character.
     */
    val observationTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            timer?.cancel()
            val newTimer = Timer()
            timer = newTimer
            // Waits for typing to pause before saving the observation.
            newTimer.schedule(object : TimerTask() {
                override fun run() {
                    // run executes on the Timer's own thread. view is null once the view is gone,
                    // and then hiding the keyboard is skipped.
                    val rootView = view
                    if (rootView != null) {
                        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(rootView.windowToken, 0)
                    }
                    // The Timer thread is not the main thread, so the update runnable is posted to
                    // the main looper.
                    if (args.data.isEdition) {
                        isObservationUpdating.set(true)
                        Handler(Looper.getMainLooper()).post(
                            ObservationUpdateRunnable(this@RegisterActivityLogsInCalendarDetailsFragment)
                        )
                    }
                    // A null Editable is saved as an empty observation.
                    updateSerie(serieData, s?.toString() ?: "")
                }
            }, 1500L)
        }

        // Cancels during typing, so a save scheduled by an earlier change cannot fire in the
        // middle of an edit.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            timer?.cancel()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }
    /**
     * Holds the single pending debounce shared by afterTextChanged and onTextChanged. Cancelling
     * it also ends that Timer's thread.
     */
    private var timer: Timer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_or_replace_sport_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(requireActivity().onBackPressedDispatcher) {
            // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
            addCallback(viewLifecycleOwner, backPressedCallback)
        }
        // A positive timeInMillis replaces the creation timestamp, using the same UTC pattern. A
        // value of 0 or less keeps the current moment.
        if (args.data.timeInMillis > 0L) {
            val timeInMillis = args.data.timeInMillis
            val time = Calendar.getInstance().apply {
                this.timeInMillis = timeInMillis
            }.time
            serieData.datePerformed = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                Locale.getDefault()
            ).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(time)
        }
        // 13 labels the series as sport, 5..7 as machine (and may show machine info), and anything
        // else as activity.
        if (args.data.subFilterId == 13) {
            view.findViewById<View>(
                R.id.edit_view_sport_activity
            ).findViewById<TextView>(
                R.id.tv_series_name
            ).text = getString(R.string.txt_sport)
        } else {
            view.findViewById<View>(
                R.id.edit_view_sport_activity
            ).findViewById<TextView>(
                R.id.tv_series_name
            ).text = if (args.data.subFilterId in 5..7) getString(
                R.string.txt_machine
            ).also {
                // These are the same ids that the icon when below maps. A null or other platform
                // hides the machine info block.
                val platforms = setOf(11, 17, 28, 14, 16, 15, 18)
                if (args.data.exercise?.platform in platforms) {
                    view.findViewById<ConstraintLayout>(R.id.item_machine_info).visibility = View.VISIBLE
                    view.findViewById<TextView>(
                        R.id.tv_machine_name
                    ).text = try {
                        // first() throws NoSuchElementException on an empty list, which is shown
                        // as an empty name. A null list yields null text instead.
                        args.data.exercise?.roomMachineInfo?.first()?.machineName
                    } catch (e: NoSuchElementException) {
                        ""
                    }
                    view.findViewById<ShapeableImageView>(
                        R.id.iv_machine_icon
                    ).setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            when (args.data.exercise?.platform) {
                                11 -> R.drawable.bodytone
                                17 -> R.drawable.bh
                                28 -> R.drawable.fittrack
                                14 -> R.drawable.lifefitness
                                16 -> R.drawable.matrix
                                15 -> R.drawable.mywellness
                                18 -> R.drawable.preva
                                else -> R.drawable.circle_gray
                            }
                        )
                    )
                } else {
                    view.findViewById<ConstraintLayout>(R.id.item_machine_info).visibility = View.GONE
                }
            } else {
                getString(R.string.txt_activity)
            }
        }
        // In edit mode, the stored values are copied into serieData so the parameter views start
        // from them. dateCompleted replaces the date only when it is non-null.
        if (args.data.isEdition) {
            args.data.exercise?.let { exerciseFilterActivity ->
                exerciseFilterActivity.dateCompleted?.let { serieData.datePerformed = it }
                serieData.distance = exerciseFilterActivity.distance
                serieData.duration = exerciseFilterActivity.timeDuration
                serieData.load = exerciseFilterActivity.weight
                serieData.rest = exerciseFilterActivity.timeRestSeconds
                serieData.weight = exerciseFilterActivity.weightKg
                serieData.numberRepetition = exerciseFilterActivity.numberRepetition.orEmpty()
                serieData.numberSeries = exerciseFilterActivity.numberSerie
                // Uses the alternative image URL when present, and otherwise urlExercise.
                showExerciseDetails(
                    exerciseFilterActivity.exercise,
                    exerciseFilterActivity.urlExerciseImageAlternative
                        ?: exerciseFilterActivity.urlExercise
                )
            }
        } else if (args.data.subFilterId == 13) {
            args.data.sport?.let {
                showExerciseDetails(it.name, it.image?.url)
            }
            view.findViewById<TextView>(
                R.id.txt_btn_add_or_replace
            ).text = getString(R.string.btn_txt_register_sport)
        } else {
            // For a new activity, the duration starts from the activity's durationSeconds, or 0
            // when there is none.
            serieData.duration = args.data.activity?.durationSeconds ?: 0
            args.data.activity?.let { activity ->
                showExerciseDetails(activity.name, activity.photo)
            }
            view.findViewById<TextView>(
                R.id.txt_btn_add_or_replace
            ).text = getString(R.string.txt_log_activity)
        }
        view.findViewById<ToolbarComponent>(
            R.id.toolbar_component
        ).setTitle(
            if (args.data.isEdition) {
                getString(R.string.txt_details)
            } else {
                getString(R.string.txt_log_activity)
            }
        )
        // The same listener class is used with 1 for the toolbar back icon in showExerciseDetails.
        view.findViewById<View>(
            R.id.btn_add_or_replace
        ).setOnClickListener(CalendarLogsClickListener(this, 0))
        viewModel.registerResult.observe(viewLifecycleOwner, loadingObserver)
        viewModel.updateResult.observe(viewLifecycleOwner, successObserver)
        viewModel.observations.observe(viewLifecycleOwner, errorObserver)
        // Edit mode loads stored observations. A new log checks the add button once now, because
        // no parameter has changed yet.
        if (args.data.isEdition) {
            args.data.exercise?.let {
                viewModel.getObservationsInCalendarRegister(it)
            }
        } else {
            updateAddButtonVisibility()
        }
    }

    /**
     * In edit mode, every change is saved at once together with the current observation text. A
     * new log only updates the add button.
     */
    override fun onSerieChanged(editSerie: EditSerie) {
        if (args.data.isEdition) {
            updateSerie(
                editSerie,
                requireView().findViewById<TextInputEditText>(R.id.et_edit_serie_observer).text.toString()
            )
        } else {
            updateAddButtonVisibility()
        }
    }

    /**
     * Shows the not-editable dialog only when editing without the canMemberEditWorkout permission.
     * Otherwise it does nothing.
     */
    override fun onEditClicked() {
        if (args.data.isEdition &&
            !viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.canMemberEditWorkout
        ) {
            ExerciseDialogHelper.showNotEditableDialog(requireContext(), childFragmentManager)
        }
    }

    /**
     * Called only when the matching exercise, sport or activity is non-null. If it is null, no
     * parameter views are built.
     */
    private fun showExerciseDetails(exerciseName: String?, exerciseImage: String?) {
        GlideLoader.configure(
            requireView().findViewById<ImageView>(R.id.iv_exercise_detail),
            null,
            Glide.with(
                requireView().findViewById<ImageView>(R.id.iv_exercise_detail)
            ).load(exerciseImage)
        ).diskCacheStrategy(
            DiskCacheStrategy.ALL
        ).into(
            requireView().findViewById<ImageView>(R.id.iv_exercise_detail)
        )
        requireView().findViewById<ToolbarComponent>(
            R.id.toolbar_component
        ).findViewById<View>(
            R.id.iv_back
        ).setOnClickListener(CalendarLogsClickListener(this, 1))
        requireView().findViewById<TextView>(
            R.id.tv_sport_activity_title
        ).text = exerciseName
        // Hides the delete button and the second tab. It also hides the add button layout so that
        // updateAddButtonVisibility can animate it in from GONE.
        requireView().findViewById<View>(
            R.id.edit_view_sport_activity
        ).findViewById<View>(
            R.id.btn_delete_serie
        ).visibility = View.GONE
        requireView().findViewById<TabLayout>(
            R.id.tab_layout_tabs_fragment
        ).getTabAt(1)?.view?.visibility = View.INVISIBLE
        requireView().findViewById<FrameLayout>(R.id.layout_button_add_or_replace).visibility = View.GONE
        val regionalSettings = viewModel.settingsRepository.getRegionalConfiguration()
        val timeZoneData = viewModel.settingsRepository.getTimeZoneData()
        // Machine lists (5, 6, 7) are always read-only. The sport and activity lists are editable
        // for new logs, or in edit mode when the member may edit workouts.
        when (args.data.subFilterId) {
            5, 7 ->
                addParameterViews(machineParameters, regionalSettings, timeZoneData, false)
            6 -> addParameterViews(machineDistanceParameters, regionalSettings, timeZoneData, false)
            13 -> addParameterViews(
                sportParameters,
                regionalSettings,
                timeZoneData,
                args.data.isEdition.not() ||
                    viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.canMemberEditWorkout
            )
            else -> addParameterViews(
                activityParameters,
                regionalSettings,
                timeZoneData,
                args.data.isEdition.not() ||
                    viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.canMemberEditWorkout
            )
        }
    }

    /**
     * Animates only on transitions. 8 is View.GONE and 0 is View.VISIBLE, so repeated calls in the
     * same state replay nothing, and an INVISIBLE layout is left as it is.
     */
    private fun updateAddButtonVisibility() {
        requireView().findViewById<FrameLayout>(
            R.id.layout_button_add_or_replace
        ).apply {
            if (hasSerieData()) {
                if (visibility == 8) {
                    startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_bottom_up))
                    visibility = View.VISIBLE
                }
            } else if (visibility == 0) {
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_bottom_down))
                visibility = View.GONE
            }
        }
    }

    /**
     * True when the date string is non-empty, or when distance or duration is non-zero.
     */
    private fun hasSerieData(): Boolean =
        serieData.datePerformed.isNotEmpty() || serieData.distance != 0 || serieData.duration != 0

    /**
     * Builds one EditParameter per metric, in list order. All of them share serieData and this
     * fragment, and each is added inside edit_view_sport_activity.
     */
    private fun addParameterViews(
        metrics: List<ExerciseMetric>,
        regionalSettings: RegionalConfigurationDataSettings,
        timeZoneData: TimeZoneData,
        editable: Boolean
    ) {
        for (exerciseMetric in metrics) {
            EditParameter(
                serieData,
                editable,
                regionalSettings,
                timeZoneData,
                exerciseMetric,
                this,
                childFragmentManager
            ).addParameterView(
                requireContext(),
                requireView().findViewById<View>(R.id.edit_view_sport_activity)
            )
        }
    }

    /**
     * Subfilters 5..7 and 13 go to updateForgeinExercise, and all others go to updateActivity.
     * Nothing is sent when args.data.exercise is null.
     */
    private fun updateSerie(editSerie: EditSerie, observation: String) {
        val subFilterId = args.data.subFilterId
        if (subFilterId in 5..7) {
            args.data.exercise?.let {
                viewModel.updateForgeinExercise(it, editSerie, observation)
            }
        } else if (subFilterId == 13) {
            args.data.exercise?.let {
                viewModel.updateForgeinExercise(it, editSerie, observation)
            }
        } else {
            args.data.exercise?.let {
                viewModel.updateActivity(it, editSerie, observation)
            }
        }
    }

    /**
     * Asks only for a new log that has serie data or observation text. Confirming clears
     * interceptBackPress and calls onBackPressed, which then reaches the callback's pass-through
     * branch. If showing the dialog throws IllegalStateException, the screen leaves without
     * asking.
     */
    override fun goBack() {
        if (!args.data.isEdition && (hasSerieData() ||
                requireView().findViewById<TextInputEditText>(R.id.et_edit_serie_observer).textLength > 0)
        ) {
            try {
                UiTextHelper.showLeaveWithoutSavingDialog(
                    childFragmentManager,
                    requireContext(),
                    object : ResultScreenFragment.ClickListener {
                        override fun onClick() {
                            this@RegisterActivityLogsInCalendarDetailsFragment.interceptBackPress.set(false)
                            activity?.onBackPressed()
                        }
                    })
            } catch (e: IllegalStateException) {
                interceptBackPress.set(false)
                activity?.onBackPressed()
            }
        } else {
            interceptBackPress.set(false)
            activity?.onBackPressed()
        }
    }

    /**
     * Removes the observers explicitly before super, in addition to their binding to
     * viewLifecycleOwner.
     */
    override fun onDestroyView() {
        viewModel.registerResult.removeObserver(loadingObserver)
        viewModel.updateResult.removeObserver(successObserver)
        viewModel.observations.removeObserver(errorObserver)
        super.onDestroyView()
    }

}
