/*
 * String and stream helpers: one splits text holding several PEM certificates into separate
 * blocks, and the other wraps an o_2 so that reads report progress.
 */
package com.twilio.conversations.util

import cj.o_2

/** Splitting string with multiple certificates into array of certificates
 */
internal fun String.splitCertificates(): Array<String> =
    trim().split("-----END CERTIFICATE-----")
        .map { part ->
            part.substringAfter("-----BEGIN CERTIFICATE-----")
        }
        .filter {
            // Drops the empty piece left after the final END marker, so text with two certificates
            // yields two entries, not three.
            it.isNotEmpty()
        }
        .map {
            "-----BEGIN CERTIFICATE-----$it-----END CERTIFICATE-----"
        }
        .toTypedArray()

fun o_2.toListenableInput(onProgress: (Long) -> Unit): o_2 {
    return ListenableInput(
        input = this,
        onProgress = onProgress,
    )
}
