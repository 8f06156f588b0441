package com.zalnerix.common.entities.uimodel.healthscore

import com.proyecto.sportlifeperu.R

/** The health score: the health age text and one item per area. */
data class HealthScoreData(val healthAge: String, val items: ArrayList<HealthScoreItems>) {
    val healthScoreItems: ArrayList<HealthScoreItems> get() = items
}

data class HealthScoreItems(
    val score: Int,
    val maxScore: Int,
    val listHealthScoreInfo: ArrayList<HealthScoreInfo>,
    val type: HealthScoreType
)

data class HealthScoreInfo(val name: String, val data: Int?)

enum class HealthScoreType(val resourceColor: Int) {
    RISK_FACTORS(R.color.color_health_score_risk),
    HEALTH_PERCEPTION(R.color.color_health_score_perception),
    SLEEP_QUALITY(R.color.color_health_score_sleep),
    MENTAL_HEALTH(R.color.color_health_score_mental),
    NUTRITION_DIET(R.color.color_health_score_nutrition),
    PHYSICAL_ACTIVITY(R.color.color_health_score_activity),
    PHYSICAL_CAPACITY(R.color.color_health_score_capacity)
}
