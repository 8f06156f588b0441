/*
 * One centre that takes sign-ups, with its public token, optional LOPD link and regional settings.
 */
package com.zalnerix.common.entities.api.register.centers

import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

data class CentersToRegisterItem(
    val id: Int,
    val name: String,
    val publicToken: String,
    val publicLOPDUrl: String?,
    val regionalConfiguration: RegionalConfigurationDataSettings
)
