package com.zalnerix.common.entities.api.diet

/** Asks for another dish in place of an intake, with the macros (grams) it must keep. */
data class ChangeIntake(
    val carb: Int,
    val fat: Int,
    val id_intake: Int,
    val protein: Int
)
