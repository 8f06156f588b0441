package com.zalnerix.common.entities.api.health

/** A weighing the member types in: date (yyyy-MM-dd), weight (kg), height (cm) and the optional values. */
data class ManualRegisterWeightData(
    val date: String,
    val weight: Double,
    val height: Int,
    val bodyFat: Double,
    val bodyWater: Double,
    val muscleMass: Double
)
