package fitness

import com.google.android.gms.fitness.result.DataReadResponse

/** The answer of a Google Fit history read. */
interface DataReadCallback {
    fun onSuccess(stepsResponse: DataReadResponse?)
    fun onFailure(e: Exception?)
}
