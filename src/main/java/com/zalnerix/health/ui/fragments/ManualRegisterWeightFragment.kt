/*
 * Collects a manual weighing entry (date, height, weight, BMI, body fat and muscle mass), checks
 * it against ranges from AppConfigHolder and passes the parsed values to
 * ManualRegisterWeightViewModel.saveWeight. onViewCreated sets hints, default values and listeners
 * from the view model's settings repository, and isInchesUnit chooses between feet-and-inches
 * fields and a single metric height field. Views are looked up through findCachedView, which keeps
 * them per id until onDestroyView clears the cache. The saveSuccess LiveData finishes the activity
 * after a save succeeds and otherwise hides the loading overlay.
 */
package com.zalnerix.health.ui.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.ui.ToolbarComponent
import formatting.DecimalFormatter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.tasks.AppConfigHolder
import tasks.numbersCheckFormat
import tasks.weightCheckFormat
import app.weight.viewmodel.ManualRegisterWeightViewModel
import app.weighing.WeightFormatter
import app.weighing.WeightTextWatcher
import weighing.textLength
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.LazyThreadSafetyMode

class ManualRegisterWeightFragment : Fragment(){
    companion object{
        /**
         * Length threshold: a text field counts as filled only when its length is greater than
         * this value.
         */
        const val INITIAL_STATE = 0
    }
    /**
     * Set from the root view in onViewCreated and null until then.
     */
    var binding: NavController?= null
    /**
     * Views keyed by resource id. findCachedView fills it and onDestroyView empties it, so views
     * from a destroyed layout are not reused.
     */
    val viewsMap = mutableMapOf<Int, View>()
    /**
     * NONE mode does no locking, so the first access has to happen on one thread, as it does in
     * these lifecycle and UI callbacks.
     */
    val viewModel: ManualRegisterWeightViewModel by lazy(LazyThreadSafetyMode.NONE){
        getViewModel(clazz = ManualRegisterWeightViewModel::class)
    }
    /**
     * Only true closes the screen; false or null hide the loading overlay so the form can be
     * edited again.
     */
    val saveSuccessOb = Observer<Boolean?>{isSaved ->
        if(isSaved == true){
            requireActivity().finish()
        }else
            (findCachedView(R.id.frame_loading) as FrameLayout).visibility = GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = Navigation.findNavController(view)
        (findCachedView(R.id.toolbar_component) as ToolbarComponent).apply {
            findViewById<View>(R.id.ivClose).setOnClickListener {
                requireActivity().finish()
            }
        }

        (findCachedView(R.id.et_date_layout) as TextInputLayout).apply {
            // The asterisk marks the field as required, matching the legend written to
            // tv_required_fields below.
            hint = "%s %s".format(
                    getString(R.string.txt_register_date),
                    "*")
        }

        // Imperial users get separate feet and inches fields; everyone else gets one height field
        // labelled with the regional centimetres text.
        if (viewModel.isInchesUnit()) {
            findCachedView(R.id.et_height_layout_internacional).visibility = GONE
            findCachedView(R.id.ly_imperial_height).visibility = VISIBLE
        } else {
            (findCachedView(R.id.et_height_layout_internacional) as TextInputLayout).apply {
                visibility = VISIBLE
                hint = getString(
                    R.string.txt_height_unit_label,
                    viewModel.settingsRepository.getRegionalConfiguration().centimetersText
                )
            }
            findCachedView(R.id.ly_imperial_height).visibility = GONE
        }

        (findCachedView(R.id.et_weight_layout) as TextInputLayout).apply {
            hint = "%s %s".format(
                    getString(
                            R.string.txt_weight_unit_label,
                            viewModel.settingsRepository.getRegionalConfiguration().kilogramsText
                    ),
                    "*"
            )
        }

        (findCachedView(R.id.et_muscle_mass_layout) as TextInputLayout).apply {
            hint = getString(
                    R.string.txt_muscle_mass_label_percentage,
                    viewModel.settingsRepository.getRegionalConfiguration().kilogramsText
            )
        }

        findCachedView(R.id.tv_required_fields).apply {
            (this as TextView).text =
                    "%s %s".format(
                            "*",
                            getString(R.string.txt_required_fields)
                    )
        }

        // Prefills today's date in the regional date pattern, formatted in the configured IANA
        // time zone rather than the device zone.
        findCachedView(R.id.et_date_information).apply {
            (this as TextInputEditText).setText(
                    SimpleDateFormat(
                            viewModel.settingsRepository.getRegionalConfiguration().date,
                            Locale.getDefault()
                    ).apply {
                        timeZone = TimeZone.getTimeZone(viewModel.settingsRepository.getTimeZoneData().zoneIana)
                    }
                            .format(Calendar.getInstance().time)
            )
        }

        findCachedView(R.id.et_date_information).setOnClickListener {
            val calendar = Calendar.getInstance()
            // The picker opens on the device's current date, whatever date the field already
            // holds.
            DatePickerDialog(requireContext(), yearsFragment, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        (findCachedView(R.id.et_weight_information) as TextInputEditText).addTextChangedListener(
                WeightTextWatcher(this)
        )

        // The stored height is treated as centimetres (0.0328… feet per cm, 2.54 cm per inch). A
        // height of zero or less leaves every height field empty.
        if (viewModel.settingsRepository.getPersonalData().height > 0)
            if (viewModel.isInchesUnit()) {
                // This feet value is used only to check the formatted text for a decimal
                // separator. For 175 cm it is 5.74 feet, formatted with "." or "," depending on
                // DecimalFormatter.
                val height = (viewModel.settingsRepository.getPersonalData().height * 0.03280839895013123)
                val heightFormated = DecimalFormatter.format(DecimalFormatter.round(height, 2))
                val unitSplit = when {
                    heightFormated.contains(".") -> {
                        "."
                    }
                    heightFormated.contains(",") -> {
                        ","
                    }
                    else -> {
                        ""
                    }
                }

                // With no separator in the text, neither the feet nor the inches field is filled.
                // Otherwise the height is rounded to whole inches and split into feet and inches.
                if (unitSplit.isNotEmpty()) {
                    // Math.round gives a Long. For 175 cm: 175 / 2.54 = 68.9, which rounds to 69
                    // inches, so feet shows 69 / 12 = 5 and inches shows 69 % 12 = 9.
                    val totalInches = Math.round(viewModel.settingsRepository.getPersonalData().height / 2.54)
                    with((findCachedView(R.id.et_height_feet_information) as TextInputEditText)) {
                        setText(
                            (totalInches / 12).toString()
                        )
                    }

                    with((findCachedView(R.id.et_height_inches_information) as TextInputEditText)) {
                        setText((totalInches % 12).toString())
                    }
                }

            } else {
                // The metric prefill is the stored height rounded to two decimals.
                with((findCachedView(R.id.et_height_internacional_information) as TextInputEditText)) {
                    setText(
                        DecimalFormatter.format(
                            DecimalFormatter.round(viewModel.settingsRepository.getPersonalData().height, 2)
                        )
                    )
                }
            }

        findCachedView(R.id.btn_save_weighing).apply {
            (this as Button).setOnClickListener {
                validateAndSave()
            }
        }
        // Bound to the view lifecycle so no callback arrives after the view is gone; onDestroyView
        // also removes the observer explicitly.
        viewModel.saveSuccess.observe(viewLifecycleOwner,saveSuccessOb)
    }

    /**
     * Returns the cached view for the id, or finds it in the current root view and caches it.
     * requireView throws when no view exists, so this may only be called between onCreateView and
     * onDestroyView.
     */
    fun findCachedView(@IdRes id : Int): View {
        viewsMap[id]?.let {
            return it
        }
        requireView().findViewById<View>(id).let {
            viewsMap[id] = it
            return it
        }
    }

    /**
     * Save is enabled only when both the date and the weight field hold text; the date picker
     * callback calls this after setting a date.
     */
    fun updateSaveButtonState() {
        val hasDate = (findCachedView(R.id.et_date_information) as TextInputEditText).textLength() > INITIAL_STATE
        val hasWeight = (findCachedView(R.id.et_weight_information) as TextInputEditText).textLength() > INITIAL_STATE

        findCachedView(R.id.btn_save_weighing).apply {
            (this as Button).isEnabled = hasDate && hasWeight
        }
    }

    /**
     * Writes the picked date in the regional pattern, clears any earlier date error and
     * re-evaluates the save button. Unlike the prefill in onViewCreated, this formatter sets no
     * time zone, so it uses the device's default.
     */
    val yearsFragment = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        val cal = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }

        (findCachedView(R.id.et_date_information) as TextInputEditText).apply {
            setText(
                    SimpleDateFormat(
                            viewModel.settingsRepository.getRegionalConfiguration().date,
                            Locale.getDefault()
                    ).format(cal.time)
            )
            error = null
        }

        updateSaveButtonState()
    }

    /**
     * Checks every field, sets or clears each layout's error, and calls saveWeight only when all
     * six flags are true. Date, weight and height are always checked, and an empty height counts
     * as valid. BMI, fat and muscle mass are checked only when their fields hold text, so blank
     * optional fields stay valid.
     */
    fun validateAndSave(){

        var dateValid: Boolean
        var weightValid: Boolean
        var heightValid: Boolean
        var bmiValid = true
        var fatValid = true
        var muscleMassValid = true

        //date
        val dateText = (findCachedView(R.id.et_date_information) as TextInputEditText).text.toString()
        val sdf =
                SimpleDateFormat(
                        viewModel.settingsRepository.getRegionalConfiguration().date,
                        Locale.getDefault()
                )
        try {
            val dateInput = sdf.parse(dateText).time
            // Today is parsed from its own formatted text so it has the pattern's precision. With
            // a day-only pattern, today's date parses to the same midnight as the input, the
            // values are equal, and the date is accepted.
            val today = sdf.parse(sdf.format(Calendar.getInstance().time)).time

            // Only dates later than today fail; the error is set just below.
            dateValid = dateInput <= today
        } catch (e: Exception) {
            // An unparsable date is not treated as a future date
            dateValid = true
        }

        (findCachedView(R.id.et_date_layout) as TextInputLayout).error =
                if (dateValid) null else getString(R.string.txt_date_registry_error)

        //weight
        val weightRange = AppConfigHolder.getWeightRange()

        // The value parsed with the unit flag must fall inside weightRange, which is inclusive at
        // both ends.
        weightValid =
                (findCachedView(R.id.et_weight_information) as TextInputEditText).weightCheckFormat(
                        viewModel.isInchesUnit()
                ) in weightRange

        if (!weightValid) {
            findCachedView(R.id.et_weight_layout).apply {
                (this as TextInputLayout).error = getString(
                        R.string.txt_incorrect_value,
                        if(viewModel.isInchesUnit()){
                            // Imperial mode shows the bounds multiplied by 2.20462: the lower
                            // bound gets +0.01 and is rounded to 2 decimals, the upper bound is
                            // rounded to 1 decimal. A lower bound of 20 gives 44.0924 + 0.01 =
                            // 44.1024, which rounds to 44.10.
                            DecimalFormatter.format(DecimalFormatter.round(weightRange.start * 2.20462 + 0.01, 2))
                        } else {
                            WeightFormatter.format(weightRange.start,1)
                        },
                        if(viewModel.isInchesUnit()){
                            DecimalFormatter.format(DecimalFormatter.round(weightRange.endInclusive * 2.20462, 1))
                        } else {
                            WeightFormatter.format(weightRange.endInclusive,1)
                        }
                )
            }
        } else {
            findCachedView(R.id.et_weight_layout).apply {
                (this as TextInputLayout).error = null
            }
        }

        //height
        val heightRange = AppConfigHolder.getHeightRange()
        // In imperial mode, height is empty only when both the feet and inches fields are blank.
        // Otherwise numbersCheckFormat combines the feet field with the inches field, and the
        // result must be in heightRange.
        heightValid = if (viewModel.isInchesUnit()) {
            val isEmptyBoolean =
                    ((findCachedView(R.id.et_height_inches_information) as TextInputEditText).textLength() == 0
                            && (findCachedView(R.id.et_height_feet_information) as TextInputEditText).textLength() == 0)
            isEmptyBoolean || (findCachedView(R.id.et_height_feet_information) as TextInputEditText).numbersCheckFormat(
                    findCachedView(R.id.et_height_inches_information) as TextInputEditText
            ) in heightRange

        } else {
            val isEmptyBoolean =
                    (findCachedView(R.id.et_height_internacional_information) as TextInputEditText).textLength() == 0

            isEmptyBoolean || (findCachedView(R.id.et_height_internacional_information) as TextInputEditText).numbersCheckFormat() in heightRange
        }

        // A valid height clears the error on all three height layouts, whichever set is visible.
        if (heightValid) {
            (findCachedView(R.id.et_height_layout_feet) as TextInputLayout).apply {
                error = null
            }

            (findCachedView(R.id.et_height_layout_inches) as TextInputLayout).apply {
                error = null
            }

            (findCachedView(R.id.et_height_layout_internacional) as TextInputLayout).apply {
                error = null
            }
        } else {
            // The imperial error goes only on the inches layout, while metric shows the numeric
            // bounds. heightRange is read through first and last, unlike the start and
            // endInclusive bounds of the other ranges.
            if (viewModel.isInchesUnit()) {
                (findCachedView(R.id.et_height_layout_inches) as TextInputLayout).apply {
                    error = getString(R.string.txt_are_you_sure_height)
                }
            } else {
                (findCachedView(R.id.et_height_layout_internacional) as TextInputLayout).apply {
                    error =
                            getString(
                                    R.string.txt_incorrect_value,
                                    heightRange.first.toString(),
                                    heightRange.last.toString()
                            )
                }
            }
        }

        //bmi
        if ((findCachedView(R.id.et_imc_information) as TextInputEditText).textLength() > 0)
            // BMI is parsed without the unit flag, so it is checked against getImcRange in the
            // same way for both unit systems.
            bmiValid = (findCachedView(R.id.et_imc_information) as TextInputEditText).weightCheckFormat() in
                    AppConfigHolder.getImcRange()

        if (!bmiValid) {
            findCachedView(R.id.et_imc_layout).apply {
                (this as TextInputLayout).error = getString(
                        R.string.txt_incorrect_value,
                        WeightFormatter.format(AppConfigHolder.getImcRange().start,1),
                        WeightFormatter.format(AppConfigHolder.getImcRange().endInclusive,1)
                )
            }
        } else {
            findCachedView(R.id.et_imc_layout).apply {
                (this as TextInputLayout).error = null
            }
        }

        // Body fat follows the same rule: checked only when filled, parsed without the unit flag.
        if ((findCachedView(R.id.et_percentage_grease_information) as TextInputEditText).textLength() > 0) {
            fatValid =
                    (findCachedView(R.id.et_percentage_grease_information) as TextInputEditText).weightCheckFormat() in
                            AppConfigHolder.getGreaseRange()
        }
        if (!fatValid) {
            findCachedView(R.id.et_percentega_grease_layout).apply {
                (this as TextInputLayout).error = getString(
                        R.string.txt_incorrect_value,
                        WeightFormatter.format(AppConfigHolder.getGreaseRange().start,1),
                        WeightFormatter.format(AppConfigHolder.getGreaseRange().endInclusive,1)
                )
            }
        } else {
            findCachedView(R.id.et_percentega_grease_layout).apply {
                (this as TextInputLayout).error = null
            }
        }

        // Muscle mass is parsed with the unit flag like weight, and its error bounds get the same
        // pound conversion.
        val muscleRange = AppConfigHolder.getMuscleRange()
        if ((findCachedView(R.id.et_muscle_mass_information) as TextInputEditText).textLength() > 0) {
            muscleMassValid =
                    (findCachedView(R.id.et_muscle_mass_information) as TextInputEditText).weightCheckFormat(
                            viewModel.isInchesUnit()
                    ) in muscleRange
        }

        if (!muscleMassValid) {
            findCachedView(R.id.et_muscle_mass_layout).apply {
                (this as TextInputLayout).error = getString(
                        R.string.txt_incorrect_value,
                        if(viewModel.isInchesUnit()){
                            // Same rounding as the weight bounds: +0.01 and two decimals for the
                            // lower bound, one decimal for the upper.
                            DecimalFormatter.format(DecimalFormatter.round(muscleRange.start * 2.20462 + 0.01, 2))
                        } else {
                            WeightFormatter.format(muscleRange.start,1)
                        },
                        if(viewModel.isInchesUnit()){
                            DecimalFormatter.format(DecimalFormatter.round(muscleRange.endInclusive * 2.20462, 1))
                        } else {
                            WeightFormatter.format(muscleRange.endInclusive,1)
                        }
                )

            }
        } else {
            findCachedView(R.id.et_muscle_mass_layout).apply {
                (this as TextInputLayout).error = null
            }
        }

        //launch coroutine to save
        if (dateValid && weightValid && heightValid && bmiValid && fatValid && muscleMassValid) {
            (findCachedView(R.id.frame_loading) as FrameLayout).visibility = VISIBLE

            // The values are read from the fields again rather than reused from the checks. The
            // date goes from the regional pattern to yyyy-MM-dd, and height comes from the feet
            // and inches fields or from the metric field according to the unit setting. Blank
            // optional fields still pass through weightCheckFormat.
            viewModel.saveWeight(
                    SimpleDateFormat("yyyy-MM-dd").format(
                            SimpleDateFormat(viewModel.settingsRepository.getRegionalConfiguration().date)
                                    .parse((findCachedView(R.id.et_date_information) as TextInputEditText).text.toString())
                    ),
                    if(viewModel.isInchesUnit()){
                        ((findCachedView(R.id.et_height_feet_information) as TextInputEditText).numbersCheckFormat(
                            (findCachedView(R.id.et_height_inches_information) as TextInputEditText)
                        ))
                    }else{
                        (findCachedView(R.id.et_height_internacional_information) as TextInputEditText).numbersCheckFormat()
                    },
                    (findCachedView(R.id.et_weight_information) as TextInputEditText).weightCheckFormat(viewModel.isInchesUnit()),
                    (findCachedView(R.id.et_imc_information) as TextInputEditText).weightCheckFormat(),
                    (findCachedView(R.id.et_percentage_grease_information) as TextInputEditText).weightCheckFormat(),
                    (findCachedView(R.id.et_muscle_mass_information) as TextInputEditText).weightCheckFormat(viewModel.isInchesUnit())

            )
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_manual_register_weight, container, false)

    /**
     * Removes the observer, then clears the cache so the next onViewCreated finds views in the new
     * layout instead of reusing detached ones.
     */
    override fun onDestroyView() {
        viewModel.saveSuccess.removeObserver(saveSuccessOb)
        super.onDestroyView()
        viewsMap.clear()
    }
}
