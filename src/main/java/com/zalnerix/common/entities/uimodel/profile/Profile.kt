package com.zalnerix.common.entities.uimodel.profile

/** The health tab's test buttons, in the order the centre's permissions allow them. */
data class ProgressProfileData(val listOptionsProgress: List<ProgressProfileOptions>)

/** One test button: its title from the server and the test it opens. */
data class ProgressProfileOptions(val buttonText: String, val type: ProgressProfileOptionsType)

enum class ProgressProfileOptionsType {
    NUTRITIONAL_ANALYSIS, PARQ, TRACING, MEASUREMENTS, STRENGTH_TEST, BLOOD_PRESSURE, FLEXIBILITY_TEST, COOPER_TEST,
    ROCKPORT_TEST, VO2_TEST, MICROFIT_TEST, WEIGING_HISTORY, FQ_SCORE
}

/** Today's Google Fit values of the health tab. */
data class AppFitData(
    var steps: Int? = null,
    var activeTime: Int? = null,
    var distanceTraveled: String? = null,
    var heartRate: String? = null
)
