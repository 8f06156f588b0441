/*
 * A centre: id and name are required, while address and publicToken are optional.
 */
package com.zalnerix.common.entities.api

data class CentersData(
    val id: Int,
    val name: String,
    val address: String? = null,
    val publicToken: String? = null
)
