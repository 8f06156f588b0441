/*
 * Shows one diet day. A weekly calendar picks the date, two tabs switch between the training-day
 * and rest-day menus, a list shows the intakes and a summary panel shows the macro percentages and
 * kcal progress. Requests go to DietViewModel through getMemberDietDay, processDietViewData,
 * validateIntake and chooseOtherIntake, and six LiveData observers registered in onViewCreated
 * redraw the views from its results. The intake list calls back through IntakeMenuListener. The
 * current tab position and selectedDate are read again whenever a request needs to name the day or
 * the diet kind.
 */
package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.selection.callback.CalendarWeekSelectorListener
import weekday.FirstWeekDay
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.calendaritem.CalendarWeekSelector
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.ui.ToolbarComponent
import androidx.appcompat.app.AlertDialog
import app.diet.menu.IntakeMenuAdapter
import app.diet.menu.IntakeMenuListener
import diet.nav.DietFragmentArgs
import diet.nav.DietTabSelectListener
import diet.viewmodel.DietViewModel
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DietFragment : Fragment(), IntakeMenuListener {

    val dietViewModel by viewModel<DietViewModel>()
    private val argsViewModel by navArgs<DietFragmentArgs>()

    /**
     * Passed to every new IntakeMenuAdapter and never replaced here, so the same list carries over
     * when the adapter is rebuilt for another day or tab.
     */
    @JvmField var selectedIndexes: ArrayList<Int> = ArrayList()
    /**
     * Holds the NavController found in onViewCreated; it is null before then.
     */
    private var viewBinding: NavController? = null
    @JvmField var dietAdapter: IntakeMenuAdapter? = null

    /**
     * The row's progress bar handed over by the last onValidateChanged call, hidden when the
     * validation result arrives.
     */
    @JvmField var progressBar: ProgressBar? = null

    /**
     * Toggles the full-screen loading frame; a null value counts as not loading.
     */
    private val loadingObserver = Observer<Boolean?> { isLoading ->
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility =
            if (isLoading == true) View.VISIBLE else View.GONE
    }

    /**
     * Only true reacts: it shows the error dialog and hides the loading frame, while false or null
     * leave the screen as it is.
     */
    private val errorObserver = Observer<Boolean?> { isError ->
        if (isError == true) {
            showInfoDialog(
                getString(R.string.error_request_title),
                getString(R.string.error_request_content)
            )
            requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.GONE
        }
    }

    /** Shows the day's menu of the selected tab (the Java twin diet/nav/DietObserver case 2, in place). */
    private val dietDataObserver = Observer<DietViewData?> { data ->
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.GONE
        // A null payload or a missing menu shows a toast and keeps the previous list and summary.
        val menu = data?.menuDiet
        if (menu == null) {
            android.widget.Toast.makeText(context, R.string.txt_generic_error_message, android.widget.Toast.LENGTH_LONG).show()
            return@Observer
        }
        // Position 0 is the training tab and any other value the rest tab, so dietPosition 1 shows
        // menu.restDiet.
        val diet = if (data.dietPosition == 0) menu.workoutDiet else menu.restDiet
        // only today's intakes may be validated or changed
        val editable = menu.date == today()
        // A fresh adapter is built on every emission, and intakeObserver and dayStatusObserver act
        // on whichever one is current.
        dietAdapter = IntakeMenuAdapter(diet.intakes, editable, this, selectedIndexes)
        requireView().findViewById<RecyclerView>(R.id.rv_diet_list).apply {
            adapter = dietAdapter
            visibility = View.VISIBLE
        }
        showDietResume(diet)
        val tabs = requireView().findViewById<TabLayout>(R.id.tab_layout_main_diet)
        // Clearing the listeners first stops the programmatic selectTab from firing
        // DietTabSelectListener. It is added again once the right tab is shown.
        tabs.clearOnTabSelectedListeners()
        tabs.selectTab(tabs.getTabAt(data.dietPosition))
        tabs.addOnTabSelectedListener(DietTabSelectListener(this))
    }

    /** Consent required: the LOPD screen, when the graph has it. */
    private val lopdObserver = Observer<Boolean?> { required ->
        if (required == true && viewBinding?.currentDestination?.getAction(R.id.action_dietFragment_to_diet_lopd_fragment) != null) {
            viewBinding?.navigate(R.id.action_dietFragment_to_diet_lopd_fragment)
        }
    }

    /**
     * Builds a new formatter per call using the default locale, giving the date string that both
     * the day requests and the editable check use.
     */
    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /**
     * first tells whether validation succeeded; second is the index of the intake row concerned.
     */
    private val dayStatusObserver = Observer<Pair<Boolean, Int>?> { result ->
        if (result == null) return@Observer
        progressBar?.visibility = View.GONE

        if (result.first) {
            // validated: the day is read again, so the summary shows the new kcal
            dietViewModel.getMemberDietDay(selectedDate, true,
                requireView().findViewById<TabLayout>(R.id.tab_layout_main_diet).selectedTabPosition)
        } else {
            // On failure the row is rebound from the adapter's data before the dialog explains
            // why.
            dietAdapter?.notifyItemChanged(result.second)
            showInfoDialog(
                getString(R.string.txt_can_not_validate_intake_title),
                getString(R.string.txt_can_not_validate_intake_message)
            )
        }
    }

    /**
     * first is the row index and second the replacement intake. Nothing happens while no adapter
     * exists, for example after a day change has cleared it.
     */
    private val intakeObserver = Observer<Pair<Int, Intake>?> { update ->
        if (update == null) return@Observer
        dietAdapter?.intakes?.set(update.first, update.second)
        dietAdapter?.notifyItemChanged(update.first)
    }

    /**
     * Redraws only the summary panel, leaving the list as it is.
     */
    private val dietResumeObserver = Observer<Diet?> {
        it?.let { showDietResume(it) }
    }

    private val calendarSelectorListener = object : CalendarWeekSelectorListener {
        // Stores the day for later reloads and drops the adapter so late intake updates cannot
        // land in the old day's list. It then hides the list behind the loading frame until
        // dietDataObserver draws the new day.
        override fun onDaySelected(date: String) {
            val strDate = date
            selectedDate = date
            dietAdapter = null
            requireView().findViewById<RecyclerView>(R.id.rv_diet_list).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
            dietViewModel.getMemberDietDay(strDate)
        }
    }

    /**
     * Starts at today and changes only when the calendar reports a day; it feeds the reload after
     * a successful validation.
     */
    private var selectedDate: String = today()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.viewBinding = Navigation.findNavController(view)

        requireView().findViewById<RecyclerView>(R.id.rv_diet_list).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // The list's own size does not depend on its contents, so the RecyclerView can skip a
        // re-layout of itself when items change.
        requireView().findViewById<RecyclerView>(R.id.rv_diet_list).setHasFixedSize(true)

        val dayOfWeek = Date()
        val ctx = context

        ctx?.apply {
            // A regional value of 7 starts weeks on Sunday; any other value starts them on Monday.
            val firstDay = if (dietViewModel.settings.getRegionalConfiguration().firstWeekDay == 7) {
                FirstWeekDay.SUNDAY
            } else {
                FirstWeekDay.MONDAY
            }
            val arrayLetterDays = ArrayList<String>().apply {
                // shortWeekdays has an empty slot at index 0, which the filter drops. That leaves
                // seven Sunday-first names, each cut to its first letter in upper case.
                addAll(DateFormatSymbols.getInstance().shortWeekdays.filter { it.isNotEmpty() }.map { it.take(1).uppercase() })
            }
            val arrayMonthNames = ArrayList<String>().apply {
                // months carries a thirteenth, empty entry; filtering it leaves the twelve month
                // names.
                addAll(DateFormatSymbols.getInstance().months.filter { it.isNotEmpty() })
            }

            requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_selector_diet)
                .setCalendarWeekSelectorListener(calendarSelectorListener)
            requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_selector_diet)
                .setArrayLetterDays(arrayLetterDays)
            requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_selector_diet)
                .setArrayMonthsName(arrayMonthNames)
            // Runs after the listener and labels are set, so the week is drawn with them in place.
            requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_selector_diet)
                .showWeekOf(dayOfWeek, firstDay)
        }

        requireView().findViewById<ToolbarComponent>(R.id.toolbar_component)
            .findViewById<ImageView>(R.id.iv_left_toolbar).setOnClickListener {
                requireActivity().onBackPressed()
            }

        // Training is added first and so gets index 0, matching dietPosition 0 and the
        // selectedTabPosition == 0 checks that mean training.
        val tabTraining =
            requireView().findViewById<TabLayout>(R.id.tab_layout_main_diet).newTab()
                .setText(getString(R.string.txt_training_day))
        val tabBreak =
            requireView().findViewById<TabLayout>(R.id.tab_layout_main_diet).newTab()
                .setText(getString(R.string.txt_break_day))

        requireView().findViewById<TabLayout>(R.id.tab_layout_main_diet).apply {
            addTab(tabTraining)
            addTab(tabBreak)
        }

        dietViewModel.lopdRequired.observe(viewLifecycleOwner, lopdObserver)
        dietViewModel.loading.observe(viewLifecycleOwner, loadingObserver)
        dietViewModel.dietData.observe(viewLifecycleOwner, dietDataObserver)
        dietViewModel.intakeValidation.observe(viewLifecycleOwner, dayStatusObserver)
        dietViewModel.intakeUpdate.observe(viewLifecycleOwner, intakeObserver)
        dietViewModel.diet.observe(viewLifecycleOwner, dietResumeObserver)

        // A day passed in with its menu is shown without a request; a day without a menu, or no
        // day, fetches today.
        argsViewModel.dietDay?.let {
            if (it.menuDiet != null) {
                dietViewModel.processDietViewData(it)
            } else {
                dietViewModel.getMemberDietDay(today())
            }
        } ?: run {
            dietViewModel.getMemberDietDay(today())
        }
    }

    /**
     * Each percentage is rounded to the nearest whole number, with halves going up, so 32.5 shows
     * as 33.
     */
    fun showDietResume(diet: Diet) {
        val proteinText = getString(
            R.string.txt_percentage_label_android,
            diet.proteinPercentage.roundToInt().toString()
        )
        requireView().findViewById<View>(R.id.component_resume_diet)
            .findViewById<TextView>(R.id.tv_info_diet_protein_percent).text = proteinText

        val carbsText = getString(R.string.txt_percentage_label_android,
            diet.hydratesPercentage.roundToInt().toString())
        requireView().findViewById<View>(R.id.component_resume_diet)
            .findViewById<TextView>(R.id.tv_info_diet_carbohydrates_percent).text = carbsText

        val greaseText = getString(R.string.txt_percentage_label_android,
            diet.fatPercentage.roundToInt().toString())
        requireView().findViewById<View>(R.id.component_resume_diet)
            .findViewById<TextView>(R.id.tv_info_diet_grease_percent).text = greaseText

        requireView().findViewById<View>(R.id.component_resume_diet)
            .findViewById<TextView>(R.id.tv_info_diet_kcal_consumed).text =
            getString(R.string.txt_count_kcal, diet.kcalsCompleted.roundToInt())

        requireView().findViewById<View>(R.id.component_resume_diet)
            .findViewById<TextView>(R.id.tv_info_diet_kcal_total).text =
            getString(R.string.txt_kcal_score, diet.kcalsObjetive.roundToInt())

        // Rounds up, so 1210 of 2000 kcal gives 60.5 and then 61. A zero objective makes the
        // quotient infinite or NaN, which toInt turns into Int.MAX_VALUE or 0.
        val progress = Math.ceil((diet.kcalsCompleted / diet.kcalsObjetive) * 100.0).toInt()
        requireView().findViewById<View>(R.id.component_resume_diet)
            .findViewById<ProgressBar>(R.id.pb_info_diet_kcal_progress).progress = progress
    }

    /** Informational only (ConfirmationDialogFragment is not in the build: a plain AlertDialog). */
    private fun showInfoDialog(title: String, message: String?) {
        // A null click listener just dismisses the dialog.
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    override fun onNoteChanged(noteTitle: String, noteDescription: String) {
        showInfoDialog(noteTitle, noteDescription)
    }

    /**
     * The third argument is true only on the training tab, telling the view model which diet the
     * row index belongs to.
     */
    override fun onValidateChanged(menuIndex: Int, isValidate: Boolean, progressBar: ProgressBar) {
        this.progressBar = progressBar

        requireView().findViewById<TabLayout>(R.id.tab_layout_main_diet).also {
            dietViewModel.validateIntake(
                menuIndex,
                isValidate,
                it.selectedTabPosition == 0
            )
        }
    }

    /**
     * Both events are logged each time the fragment is created, including recreation after a
     * configuration change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "View_Diet_HomeScreen",
            null
        )
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "Evnt_Btn_Nutricion_VerDiaEntrenamiento",
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_diet, container, false)

    override fun onDestroyView() {
        // Removes the same observer instances registered in onViewCreated, before the view is torn
        // down.
        dietViewModel.lopdRequired.removeObserver(lopdObserver)
        dietViewModel.loading.removeObserver(loadingObserver)
        dietViewModel.dietData.removeObserver(dietDataObserver)
        dietViewModel.intakeValidation.removeObserver(dayStatusObserver)
        dietViewModel.intakeUpdate.removeObserver(intakeObserver)
        dietViewModel.diet.removeObserver(dietResumeObserver)
        super.onDestroyView()

    }

    /**
     * As with validation, the row index is interpreted against the training diet only when tab 0
     * is selected.
     */
    override fun onChooseOther(intakeIndex: Int) {
        requireView().findViewById<TabLayout>(R.id.tab_layout_main_diet)
            .also {
                dietViewModel.chooseOtherIntake(
                    intakeIndex,
                    it.selectedTabPosition == 0
                )
            }
    }

    companion object {

        const val DEFAULT_POSITION = 0
    }
}
