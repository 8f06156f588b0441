package app.tasks

import com.google.android.gms.fitness.result.SessionReadResponse

/**
 * Reports a Google Fit sessions read on success or the Exception on failure.
 */
interface RequestCallback {
    fun onSuccess(result: SessionReadResponse?)
    fun onError(error: Exception?)
}
