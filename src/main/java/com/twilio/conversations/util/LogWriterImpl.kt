/*
 * Android implementation of the shared LogWriterImpl. Each of its five levels passes the tag, the
 * message and an optional throwable to the matching android.util.Log method.
 */
package com.twilio.conversations.util

import android.util.Log

internal actual object LogWriterImpl {

    actual fun d(
        tag: String,
        msg: String,
        e: Throwable?,
    ) {
        // Log accepts a null throwable, so calls without an error log only the message.
        Log.d(tag, msg, e)
    }

    actual fun e(
        tag: String,
        msg: String,
        e: Throwable?,
    ) {
        Log.e(tag, msg, e)
    }

    actual fun i(
        tag: String,
        msg: String,
        e: Throwable?,
    ) {
        Log.i(tag, msg, e)
    }

    actual fun v(
        tag: String,
        msg: String,
        e: Throwable?,
    ) {
        Log.v(tag, msg, e)
    }

    actual fun w(
        tag: String,
        msg: String,
        e: Throwable?,
    ) {
        Log.w(tag, msg, e)
    }
}
