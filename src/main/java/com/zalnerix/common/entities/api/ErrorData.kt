/*
 * One item of ErrorArray.errors: a numeric code and its message text.
 */
package com.zalnerix.common.entities.api

data class ErrorData(
    val code: Int,
    val message: String
)
