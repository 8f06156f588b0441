/*
 * Describes the health tab: the test buttons, each tied to a ProgressProfileOptionsType, and the
 * day's fitness values in AppFitData. The type supplies a string resource and an icon for its
 * button. AppFitData's fields are mutable and stay null until set.
 */
package com.zalnerix.common.entities.uimodel.profile

import com.proyecto.sportlifeperu.R

/** The health tab's test buttons, in the order the centre's permissions allow them. */
data class ProgressProfileData(val listOptionsProgress: List<ProgressProfileOptions>)

/** One test button: its title from the server and the test it opens. */
data class ProgressProfileOptions(val buttonText: String, val type: ProgressProfileOptionsType)

/** Each test's fallback title and its button icon. */
enum class ProgressProfileOptionsType(val resourceName: Int, val resourceIcon: Int = R.drawable.ic_graphic) {
    /**
     * No entry passes an icon, so every button gets ic_graphic. resourceName is a string resource
     * id, not text.
     */
    NUTRITIONAL_ANALYSIS(R.string.txt_nutritional_analysis_title), PARQ(R.string.txt_parq_test_title),
    TRACING(R.string.txt_tracing_test_title), MEASUREMENTS(R.string.txt_measurements_title),
    STRENGTH_TEST(R.string.txt_strength_title), BLOOD_PRESSURE(R.string.txt_blood_pressure_title),
    FLEXIBILITY_TEST(R.string.txt_flexibility_title), COOPER_TEST(R.string.txt_cooper_title),
    ROCKPORT_TEST(R.string.txt_rockport_title), VO2_TEST(R.string.txt_vO2_title), MICROFIT_TEST(R.string.txt_microfit_title),
    WEIGING_HISTORY(R.string.btn_txt_weighing_history), FQ_SCORE(R.string.txt_fit_quest_snack_title)
}

/** Today's Google Fit values of the health tab. */
data class AppFitData(
    var steps: Int? = null,
    var activeTime: Int? = null,
    var distanceTraveled: String? = null,
    var heartRate: String? = null,
    var caloriesConsumed: Int? = null
)
