package com.zalnerix.common.entities.api.diet

/** The answers of the generate-diet form: gender 0/1, birthdate, height (cm), weight (kg), activity level 1-4, goal 1-2, training shift 1-2. */
data class GenerateDiet(
    val gender: Int,
    val birthdate: String,
    val height: Int,
    val weight: Double,
    val activityLevel: Int,
    val goal: Int,
    val workShift: Int
)
