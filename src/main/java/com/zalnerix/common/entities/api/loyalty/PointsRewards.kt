package com.zalnerix.common.entities.api.loyalty

/** The member's loyalty points. */
data class PointsRewards(val userPoints: Int)
