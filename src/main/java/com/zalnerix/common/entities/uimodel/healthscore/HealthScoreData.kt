/*
 * Holds per-area scores out of maxScore, each with named detail lines. HealthScoreType supplies
 * the colour, name and icon resources for drawing each area.
 */
package com.zalnerix.common.entities.uimodel.healthscore

import com.proyecto.sportlifeperu.R

/** The health score: the health age text and one item per area. */
data class HealthScoreData(val healthAge: String, val items: ArrayList<HealthScoreItems>) {
    /**
     * Returns items itself, not a copy, so a change made through either name is seen by both.
     */
    val healthScoreItems: ArrayList<HealthScoreItems> get() = items
    /**
     * Returns healthAge unchanged.
     */
    val metabolicAge: String get() = healthAge
}

data class HealthScoreItems(
    val score: Int,
    val maxScore: Int,
    val listHealthScoreInfo: ArrayList<HealthScoreInfo>,
    val type: HealthScoreType
)

/**
 * data is nullable, so a detail line can exist without a number.
 */
data class HealthScoreInfo(val name: String, val data: Int?)

/**
 * All areas share ic_health_score_area; only the colour and name differ.
 */
enum class HealthScoreType(val resourceColor: Int, val nameId: Int, val resourceIcon: Int = R.drawable.ic_health_score_area) {
    RISK_FACTORS(R.color.color_health_score_risk, R.string.txt_health_score_risk_factors),
    HEALTH_PERCEPTION(R.color.color_health_score_perception, R.string.txt_health_score_health_perception),
    SLEEP_QUALITY(R.color.color_health_score_sleep, R.string.txt_health_score_sleep_quality),
    MENTAL_HEALTH(R.color.color_health_score_mental, R.string.txt_health_score_mental_health),
    NUTRITION_DIET(R.color.color_health_score_nutrition, R.string.txt_health_score_nutrition_diet),
    PHYSICAL_ACTIVITY(R.color.color_health_score_activity, R.string.txt_health_score_physical_activity),
    PHYSICAL_CAPACITY(R.color.color_health_score_capacity, R.string.txt_health_score_physical_capacity)
}
