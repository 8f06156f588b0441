/*
 * Strength test results as a flat list; each item may nest per-repetition rows, and
 * strengthRepetitions defaults to an empty list.
 */
package com.zalnerix.common.entities.api.healthtest.strengthtest

/** The member's strength tests, one item per muscle group and date. */
class StrengthTestData : ArrayList<StrengthTestDataItem>()

data class StrengthTestDataItem(
    val muscleGroupName: String,
    val dateTest: String,
    val repetitions: Int,
    val weight: Double,
    val strengthRepetitions: List<StrengthRepetition> = emptyList()
)

/**
 * One row: the weight at a repetition count, with weightRM and progress.
 */
data class StrengthRepetition(
    val progress: Double,
    val weightRM: Double,
    val repetition: Int,
    val weightRepetition: Double
)
