/*
 * Logout parameters. idCenter is a String here but an Int in RegisterTokenData.
 */
package com.zalnerix.common.entities.api

data class LogoutParams(
    val accessToken: String,
    val idCenter: String,
    val deviceToken: String
)
