/*
 * Pairs a country code with its name, both non-null strings.
 */
package com.zalnerix.common.entities.api

data class Country(
    val code: String,
    val name: String
)
