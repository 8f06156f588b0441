package com.zalnerix.common.entities.api.diet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One day's menu: its intakes, the share of each macronutrient and the kcal eaten (validated) of the day's objective. */
@Parcelize
data class Diet(
    val id: Int,
    val intakes: ArrayList<Intake>,
    val proteinPercentage: Double,
    val hydratesPercentage: Double,
    val fatPercentage: Double,
    val kcalsCompleted: Double,
    val kcalsObjetive: Double
) : Parcelable
