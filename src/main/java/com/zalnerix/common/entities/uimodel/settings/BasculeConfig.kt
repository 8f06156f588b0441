package com.zalnerix.common.entities.uimodel.settings

/**
 * The scale (bascula) settings that the member sends; they are copied into the stored personal data.
 */
data class BasculeConfig(
    var birthdate: String? = null,
    var height: Double = 0.0,
    var gender: Int? = null,
    var activityLevel: Int? = null
)
