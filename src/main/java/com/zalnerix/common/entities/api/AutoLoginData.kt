package com.zalnerix.common.entities.api

/**
 * What the autologin response's data field holds, as JSON.
 */
data class AutoLoginData(
    val listCenters: List<CentersDataAutoLogin>
)
