/*
 * data is itself JSON text, so it needs a second parse.
 */
package com.zalnerix.common.entities.api

/**
 * The app's own response wrapper: {"response": {"data": "<JSON text>"}}.
 */
data class Response(
    val response: ResponseData
)

data class ResponseData(
    val data: String
)
