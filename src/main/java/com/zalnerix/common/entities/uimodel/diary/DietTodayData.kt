package com.zalnerix.common.entities.uimodel.diary

import com.zalnerix.common.entities.api.diet.MenuDietDay

/** The diet card: today's calories eaten and the day's goal, or the server's error code when there is no diet. */
data class DietTodayData(
    val caloriesConsumed: Int = 0,
    val caloriesScore: Int = 0,
    val dietPosition: Int = 0,
    val menuDiet: MenuDietDay? = null,
    val codeError: Int? = null
)
