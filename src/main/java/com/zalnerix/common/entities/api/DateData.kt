/*
 * Date and time split into integer fields, down to the minute.
 */
package com.zalnerix.common.entities.api

data class DateData(
    val day: Int,
    val hour: Int,
    val min: Int,
    val month: Int,
    val year: Int
)
