/*
 * Wraps a single D under the JSON key d, matched by field name.
 */
package com.zalnerix.common.entities.api

data class ChangePassword(
    val d: D
)
