package com.zalnerix.common.entities.api.diet

/** The outcome of a diet generation: ok, or the server's error code and message. */
data class StateGenerationDiet(
    val ok: Boolean,
    val code: Int? = null,
    val msg: String? = null
)
