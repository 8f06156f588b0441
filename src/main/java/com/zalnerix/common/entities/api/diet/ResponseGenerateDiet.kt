package com.zalnerix.common.entities.api.diet

/** The server's answer to a generated diet: the new diet's id and its daily kcal objective. */
data class ResponseGenerateDiet(
    val idDiet: Int,
    val kcalsObjetive: Double
)
