package com.zalnerix.common.entities.api

/** The centre's units and calendar: unit labels ("cm" or an inch label, "kg", "km"), first week day, date pattern. */
data class RegionalConfigurationDataSettings(
    val centimetersText: String? = null,
    val metersText: String? = null,
    val metersTextAlternative: String? = null,
    val kilogramsText: String? = null,
    val kilometersText: String? = null,
    val firstWeekDay: Int = 1,
    val date: String? = null
)
