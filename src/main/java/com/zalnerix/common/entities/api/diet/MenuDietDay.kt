package com.zalnerix.common.entities.api.diet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A member's diet for one day (yyyy-MM-dd): the menu for a training day and the one for a rest day. */
@Parcelize
data class MenuDietDay(
    val date: String,
    val observation: String? = null,
    val workoutDiet: Diet,
    val restDiet: Diet
) : Parcelable
