/*
 * onSuccess may receive null, and a failed read arrives as the exception in onError.
 */
package app.tasks

import com.google.android.gms.fitness.result.DataReadResponse

/** Reports a Google Fit history read (today's points) on success, or the exception on failure. */
interface AuthHandler {
    fun onSuccess(data: DataReadResponse?)
    fun onError(exception: Exception)
}
