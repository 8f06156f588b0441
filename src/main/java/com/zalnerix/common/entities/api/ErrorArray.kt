package com.zalnerix.common.entities.api

/**
 * Error body of a refused call: {"errors": [{"code": ..., "message": ...}]}.
 */
data class ErrorArray(
    val errors: List<ErrorData>
)
