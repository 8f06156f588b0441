/*
 * Wraps an o_2 as an a_2. Each fill forwards to p and adds the bytes read to a running total. That
 * total is passed to onProgress after every chunk that is not empty.
 */
package com.twilio.conversations.util

import cj.a_2
import cj.o_2
import ktor.io.utils.p
import java.nio.ByteBuffer

internal class ListenableInput(
    private val input: o_2,
    private val onProgress: (Long) -> Unit,
) : a_2() {

    var bytesRead = 0L

    override fun closeSource() {
        input.close()
    }

    override fun fill(destination: ByteBuffer, min: Int, max: Int): Int {
        // Keep reading until something arrives or the source ends
        while (true) {
            val bytesReadOneShot = input.p(
                destination,
                min.toLong(),
                max.toLong(),
            ).toInt()
            when {
                // A zero-length read repeats the call right away instead of returning.
                bytesReadOneShot == 0 -> continue
                bytesReadOneShot == -1 -> {
                    // End of source, shown by -1, is returned to the caller as 0, and onProgress
                    // is not called.
                    return 0
                }

                else -> { // bytesReadOneShot > 0
                    bytesRead += bytesReadOneShot
                    // Passes the cumulative total, not the chunk size: reads of 100 and then 50
                    // bytes report 100 and then 150.
                    onProgress(bytesRead)
                    return bytesReadOneShot
                }
            }
        }
    }
}
