/*
 * Both fields are var, and since each has a default, Kotlin adds a no-argument constructor.
 */
package com.zalnerix.common.entities.api

data class Currency(
    var code: String? = null,
    var symbol: String = ""
)
