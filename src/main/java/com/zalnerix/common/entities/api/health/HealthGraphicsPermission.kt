package com.zalnerix.common.entities.api.health

/** Which health tests the member's centre shows, each with the title of its button. */
data class HealthGraphicsPermission(
    val isActiveBiophysicalTest: Boolean = false, val titleBiophysical: String = "",
    val isActiveBloodPressure: Boolean = false, val titleBloodPressure: String = "",
    val isActiveCooperTest: Boolean = false, val titleCooperTest: String = "",
    val isActiveFlexibilityTest: Boolean = false, val titleFlexibilityTest: String = "",
    val isActiveMeasurementTest: Boolean = false, val titleMeasurementTest: String = "",
    val isActiveMicrofit: Boolean = false, val titleMicrofit: String = "",
    val isActiveParQ11: Boolean = false, val titleParQ: String = "",
    val isActiveRockTest: Boolean = false, val titleRockTest: String = "",
    val isActiveStrengthTest: Boolean = false, val titleStrengthTest: String = "",
    val isActiveTrackingNotes: Boolean = false, val titleTracking: String = "",
    val isActiveVO2: Boolean = false, val titleVO2: String = ""
)
