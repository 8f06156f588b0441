/*
 * Collects the inputs for a diet request (gender, birthdate, weight, height, activity level, goal
 * and work shift), prefills them from stored personal data, and hands them to the view model.
 * onViewCreated registers observers, fills the dropdowns and attaches one shared text watcher to
 * the typed fields. Each edit reruns validateForm, which enables the generate button only when
 * every choice is in range and weight and height parse into the configured ranges. validateForm
 * also stores the parsed weight and height in fields that requestDietGeneration later sends, so a
 * request should follow a passing validation.
 */
package com.zalnerix.diet.ui.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.clicks.ClickHandler
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.StateGenerationDiet
import com.zalnerix.common.entities.api.home.CurrentWeightData
import formatting.DecimalFormatter
import kotlinx.android.synthetic.main.fragment_generate_diet.*
import diet.nav.DatePickedListener
import listeners.DietObserver
import listeners.DropdownItemClickListener
import diet.nav.GenerateDietClickListener
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.tasks.AppConfigHolder
import app.tasks.NumericInputParser
import org.koin.androidx.viewmodel.ext.android.viewModel
import diet.viewmodel.GenerateDietViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class GenerateDietFragment : Fragment() {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NavController

    val viewModel: GenerateDietViewModel by viewModel()
    /**
     * These four hold zero-based positions in their dropdown lists, and -1 means nothing is
     * chosen; validateForm checks each against its list size.
     */
    var genderSelected: Int = -1
    var activityLevelSelected: Int = -1
    var fitnessGoalSelected: Int = -1
    var workShiftSelected: Int = -1
    /**
     * Kept in a field so onDestroyView removes the exact instance that onViewCreated registered.
     */
    val stateGenerationObserver: Observer<StateGenerationDiet?> = DietObserver(this, 0)
    /**
     * One watcher serves the date, weight and height fields, so any edit revalidates the whole
     * form.
     */
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) { validateForm() }
    }

    val datePick: DatePickerDialog.OnDateSetListener = DatePickedListener(this)
    /**
     * Written only by validateForm; requestDietGeneration sends these values rather than reading
     * the fields again.
     */
    var weight: Double = 0.0
    var height: Int = 0
    val lastWeighObserver: Observer<CurrentWeightData?> = DietObserver(this, 1)

    /**
     * Checks run in a fixed order: the choices, then the date, weight and height. The first
     * failure disables the button and returns. Later fields are not checked, so their error text
     * stays as it was until an earlier field passes.
     */
    fun validateForm() {
        if (genderSelected in 0..1 && activityLevelSelected in 0..3 &&
            fitnessGoalSelected in 0..1 && workShiftSelected in 0..1){
            if (et_date_information.text.isNullOrEmpty()){
                disableGenerateButton()
                return
            }
            if (et_weight.text.isNullOrEmpty()) {
                disableGenerateButton()
                return
            } else {
                // The parser is told the unit system, so the range check compares a value in the
                // units the parser returns.
                weight = NumericInputParser.parseWeight(et_weight, viewModel.usesImperialUnits())
                if (weight !in AppConfigHolder.getWeightRange()) {
                    et_weight_layout.error = getString(R.string.txt_correct_weight_error)
                    disableGenerateButton()
                    return
                } else {
                    et_weight_layout.error = null
                    et_weight_layout.isErrorEnabled = false
                }
            }

            if (viewModel.usesImperialUnits()) {
                // Both fields must be empty to block the check; one filled field is enough to go
                // on to parsing.
                if (et_height_feet_information.text.isNullOrEmpty() && et_height_inches_information.text.isNullOrEmpty()) {
                    disableGenerateButton()
                    return
                } else {
                    height = NumericInputParser.parseFeetInches(et_height_feet_information, et_height_inches_information)
                    if (height !in AppConfigHolder.getHeightRange()) {
                        et_height_layout_feet.error = getString(R.string.txt_correct_height_error)
                        disableGenerateButton()
                        return
                    } else {
                        et_height_layout_feet.error = null
                        et_height_layout_feet.isErrorEnabled = false
                    }
                }
            } else {
                if (et_height_internacional_information.text.isNullOrEmpty()) {
                    disableGenerateButton()
                    return
                } else {
                    height = NumericInputParser.parseInt(et_height_internacional_information)
                    if (height !in AppConfigHolder.getHeightRange()) {
                        et_height_layout_internacional.error = getString(R.string.txt_correct_height_error)
                        disableGenerateButton()
                        return
                    } else {
                        et_height_layout_internacional.error = null
                        et_height_layout_internacional.isErrorEnabled = false
                    }
                }
            }

            // Reached only after every check above has passed.
            btn_generate_diet.isEnabled = true
        } else{
            disableGenerateButton()
        }
    }

    fun disableGenerateButton() {
        btn_generate_diet.isEnabled = false
    }

    /**
     * The loading overlay is shown before the request so the user sees work in progress.
     */
    fun requestDietGeneration(){
        frame_loading.visibility = View.VISIBLE
        // The three dropdown indexes are sent plus one, undoing the minus one used when
        // prefilling, so "lose fat" at position 0 goes out as 1. Gender is sent unchanged,
        // matching the unshifted prefill.
        val answers = GenerateDiet(
            genderSelected,
            et_date_information.text.toString(),
            height,
            weight,
            activityLevelSelected+1,
            fitnessGoalSelected+1,
            workShiftSelected+1
        )
        viewModel.requestDietGeneration(answers)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = Navigation.findNavController(view)
        view.findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_starts_label)
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text = getString(R.string.txt_configure_your_diet)
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener(GenerateDietClickListener(this, 0))
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed, even though the
        // fragment itself lives on.
        viewModel.generationState.observe(viewLifecycleOwner, stateGenerationObserver)
        viewModel.lastWeight.observe(viewLifecycleOwner, lastWeighObserver)
        // The overlay is raised before requestLastWeigh is called.
        frame_loading.visibility = View.VISIBLE
        viewModel.requestLastWeigh()

        val genderList = arrayListOf(
            getString(R.string.txt_male_gender),
            getString(R.string.txt_female_gender)
        )

        // Gender is stored zero-based, so no offset is needed. A null value becomes -1 and leaves
        // the field empty.
        genderSelected = viewModel.settings.getPersonalData().gender ?: -1
        if (genderSelected in 0..1)
            spinner_gender.setText(genderList[genderSelected])

        ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, genderList)
            .let { spinner_gender.setAdapter(it) }
        spinner_gender
            .setOnItemClickListener( DropdownItemClickListener(this, 1) )

        // The stored birthdate is yyyy-MM-dd; show it in the user's configured date format
        val date = viewModel.settings.getPersonalData().birthdate
        val birthdateFormatter = SimpleDateFormat(viewModel.settings.getRegionalConfiguration().date)
        // date!! throws if no birthdate is stored. The parse pattern must match the stored text,
        // or parse throws ParseException.
        et_date_information.setText(birthdateFormatter.format(SimpleDateFormat("yyyy-MM-dd").parse(date!!)))
        val dateNow = Calendar.getInstance()
        val formatter = SimpleDateFormat(viewModel.settings.getRegionalConfiguration().date, Locale.getDefault())
        // Today is formatted and parsed back with the same pattern, so the comparison drops
        // anything the pattern does not show, such as the time of day.
        val birthdate = formatter.format(dateNow.time)

        val dataBirthdate = formatter.parse(et_date_information.text.toString())
        val dateDat = formatter.parse(birthdate)
        // A birthdate equal to today counts as invalid, as does any later date.
        if (dataBirthdate.time >= dateDat.time) {
            et_date_layout.error = getString(R.string.txt_date_of_birthday_question_right)
        } else {
            et_date_layout.error = null
            et_date_layout.isErrorEnabled = false
        }

        et_date_information.addTextChangedListener(textWatcher)
        et_date_information.setOnClickListener( ClickHandler(this, date) )
        val heightUnit = viewModel.settings.getPersonalData().height
        if (viewModel.settings.getRegionalConfiguration().centimetersText != "cm") {
            ly_imperial_height.visibility        = View.VISIBLE
            et_height_layout_internacional.visibility   = View.GONE
            et_height_feet_information.addTextChangedListener(textWatcher)
            et_height_inches_information.addTextChangedListener(textWatcher)

            // Centimetres to feet
            val heightFeets = DecimalFormatter.format(DecimalFormatter.round(heightUnit * 0.03280839895013123, 2))
            var separator = if (heightFeets.contains(".")) "."
                            else if (heightFeets.contains(",")) ","
                            else ""

            if (separator.isNotEmpty()) {
                // The height in whole inches gives the feet and the inches left over.
                val totalInches = Math.round(heightUnit / 2.54)
                et_height_feet_information.setText(
                    (totalInches / 12).toString()
                )
                try {
                    et_height_inches_information.setText(
                        (totalInches % 12).toString()
                    )
                } catch (e: Exception) {

                }
            }

        } else {
            // The hint joins the height label with the unit text from the regional configuration.
            val h = "${getString(R.string.txt_height)} ${viewModel.settings.getRegionalConfiguration().centimetersText}"
            et_height_layout_internacional.hint = h
            et_height_layout_internacional.visibility = View.VISIBLE
            ly_imperial_height.visibility      = View.GONE
            et_height_internacional_information.addTextChangedListener(textWatcher)

            // A zero or negative stored height leaves the field empty, so validateForm keeps the
            // button disabled until the user types a height.
            if (heightUnit > 0)
                et_height_internacional_information.setText(DecimalFormatter.format(DecimalFormatter.round(heightUnit, 2)))

        }

        val activityLevelList = arrayListOf(
            getString(R.string.txt_answers_training_frecuency_1),
            getString(R.string.txt_answers_training_frecuency_2),
            getString(R.string.txt_answers_training_frecuency_3),
            getString(R.string.txt_answers_training_frecuency_4)
        )

        // Activity level is stored one-based. A stored 2 becomes index 1, the second option, and
        // null becomes -1, which prefills nothing.
        activityLevelSelected = (viewModel.settings.getPersonalData().activityLevel ?: 0) - 1
        if (activityLevelSelected in 0..3)
            spinner_activity_level.setText(activityLevelList[activityLevelSelected])

        ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, activityLevelList)
            .let { spinner_activity_level.setAdapter(it) }
        spinner_activity_level
            .setOnItemClickListener( DropdownItemClickListener(this, 2) )

        val fitnessGoal = arrayListOf(
            getString(R.string.txt_lose_fat),
            getString(R.string.txt_gain_muscle)
        )

        // Same one-based to zero-based shift as activity level; only 1 or 2 gives a valid index.
        fitnessGoalSelected = (viewModel.settings.getPersonalData().fitnessGoal ?: 0) - 1
        if (fitnessGoalSelected in 0..1)
            spinner_objective.setText(fitnessGoal[fitnessGoalSelected])

        ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, fitnessGoal)
            .let { spinner_objective.setAdapter(it) }
        spinner_objective
            .setOnItemClickListener( DropdownItemClickListener(this, 3) )

        val workShift = arrayListOf(
            getString(R.string.txt_in_the_morning),
            getString(R.string.txt_afternoon)
        )

        // Same shift again; a stored value outside 1..2 leaves the work shift unselected.
        workShiftSelected = (viewModel.settings.getPersonalData().workoutSchedule ?: 0) - 1
        if (workShiftSelected in 0..1)
            spinner_when_training.setText(workShift[workShiftSelected])

        ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, workShift)
            .let { spinner_when_training.setAdapter(it) }
        spinner_when_training
            .setOnItemClickListener( DropdownItemClickListener(this, 0) )

        // The weight field is not prefilled here, so the button stays disabled until a weight is
        // present and in range.
        et_weight.addTextChangedListener(textWatcher)

        btn_generate_diet.setOnClickListener( GenerateDietClickListener(this, 1))

        btn_cancel
            .setOnClickListener( GenerateDietClickListener(this, 2) )
    }

    override fun onDestroyView() {
        // The observers are removed before super.onDestroyView. Because the fields keep the same
        // instances across view recreations, the removal matches what onViewCreated registered.
        viewModel.generationState.removeObserver(stateGenerationObserver)
        viewModel.lastWeight.removeObserver(lastWeighObserver)

        super.onDestroyView()
    }

    /** The result page's button: the whole diet flow closes. */
    fun closeAll() {
        // The safe call does nothing when the fragment is not attached to an activity.
        activity?.finish()
    }

    /**
     * Returns null when the view has not been created yet or has already been destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val INITIAL_VALUE: Int = 0
        const val DEFAULT_POSITION: Int = 0
    }

    /**
     * The synthetic view references used in onViewCreated resolve against this layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_generate_diet, container, false)
    }
}
