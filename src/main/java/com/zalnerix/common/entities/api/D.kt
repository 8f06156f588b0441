/*
 * The property names, including __type, are used as the JSON keys without SerializedName.
 */
package com.zalnerix.common.entities.api

data class D(
    val Id: Int,
    val Result: Int,
    val __type: String,
    val d: String
)
