package com.zalnerix.common.entities.api.health

/** A scale weighing as it is uploaded. */
data class WeightMeasurementData(
    val weight: Float,
    val boneMass: Float,
    val bmi: Float,
    val muscleMass: Float,
    val fatPercent: Float,
    val kcalToLoseWeight: Float,
    val fatMass: Float,
    val visceralLevel: Float,
    val restMetabolism: Float,
    val date: String,
    val healthAdditionalData: String
)

/** The upload of a scale weighing: who (token), at which centre, and the weighing. */
data class SendWeightMeasurementsData(val accessToken: String, val centerId: Int, val data: WeightMeasurementData)
