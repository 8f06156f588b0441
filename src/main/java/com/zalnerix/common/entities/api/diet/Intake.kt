package com.zalnerix.common.entities.api.diet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One meal of a menu (idIntake is its place in the day: breakfast, lunch, ...), with its macros in grams. */
@Parcelize
data class Intake(
    val idIntake: Int,
    val name: String,
    var kcals: Int,
    val proteins: Double,
    val hydratos: Double,
    val fats: Double,
    val making: String? = null,
    val observation: String? = null,
    var isValidated: Boolean = false
) : Parcelable
