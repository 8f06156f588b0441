/*
 * A member's weighings for the history screen: WeightHistory wraps the list, and each
 * WeightUnitData holds the scale values, a local and a UTC date, and the weighing type.
 */
package com.zalnerix.common.entities.api.healthtest

data class WeightHistory(val history: ArrayList<WeightUnitData>)

/** One weighing; scaleJSON holds the scale's extra values (protein). Types 5 and 7 may be deleted. */
data class WeightUnitData(
    val id: Int,
    val weight: Double,
    val massMuscle: Double,
    val massFat: Double,
    val water: Double,
    val tmd: Double,
    val adiposity: Double,
    val massBone: Double,
    val imc: Double,
    val scaleJSON: String?,
    val dateScale: String,
    val dateScaleUTC: String,
    val weighingType: Int
)
