package com.zalnerix.common.entities.api

/**
 * Login credentials, posted as {"username": ..., "password": ...}.
 */
data class User(
    val username: String,
    val password: String
)
