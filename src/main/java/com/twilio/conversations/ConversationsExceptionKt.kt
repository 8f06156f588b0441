/*
 * Turns failed Result values and thrown errors into ConversationsException, tagged with the given
 * ErrorReason, while HTTP response errors also carry the status code and the error fields parsed
 * from the server.
 */
@file:JvmName("ConversationsExceptionKt")

package com.twilio.conversations

import com.twilio.conversations.util.getLogger
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import java.util.concurrent.CancellationException

/**
 * On failure, rethrows the error as a ConversationsException; on success, returns the value.
 */
suspend fun <T> Result<T>.getOrThrowConversationsException(reason: ErrorReason): T = onFailure { throw it.toConversationsException(reason) }.getOrThrow()

suspend fun Throwable.toConversationsException(reason: ErrorReason) = when (this) {
    is ConversationsException -> this
    is CancellationException -> ConversationsException(ErrorInfo(ErrorReason.Cancelled), this)
    is ResponseException -> {
        val logger = getLogger()
        logger.e("Request error with response: " + response.receive<String>())
        val errorResponse: ErrorResponse = response.receive<ErrorResponse>()
        // The auth service code from params is used first; the top-level code applies when params
        // or that code is null.
        val errorInfo = ErrorInfo(
            reason,
            response.status.value,
            errorResponse.params?.authServiceCode ?: errorResponse.code,
            errorResponse.message
        )
        ConversationsException(errorInfo, this)
    }
    else -> ConversationsException(ErrorInfo(reason), this)
}
