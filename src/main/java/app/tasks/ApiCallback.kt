package app.tasks

import j6.c_2

/**
 * Reports a c_2 result on success or the Exception on failure.
 */
interface ApiCallback {
    fun onSuccess(result: c_2)
    fun onError(error: Exception)
}
