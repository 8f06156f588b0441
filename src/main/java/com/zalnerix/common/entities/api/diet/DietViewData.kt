package com.zalnerix.common.entities.api.diet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the diet screen opens with: the day's menu and the tab (0 training day, 1 rest day), or the LOPD / generate route. */
@Parcelize
data class DietViewData(
    val menuDiet: MenuDietDay? = null,
    val dietPosition: Int = 0,
    val requestLOPD: Boolean = false,
    val generateDiet: Boolean = false
) : Parcelable
