/*
 * Saves a manually entered weight record for the current user over HTTP and reports only success
 * or the exception through a Result.
 */
package app.health

import android.content.Context
import app.api.SendWeightMeasurementsApi
import app.repository2.LoginRepository
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.health.ManualRegisterWeightData

class ManualRegisterWeightRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val sendWeightMeasurementsApi: SendWeightMeasurementsApi,
) {
    suspend fun saveManualRegisterWeight(data: ManualRegisterWeightData): Result<Unit> {
        return try {
            // The user id from loginRepository fills the endpoint's format argument, and the
            // result is appended to the members base URL.
            val url = context.getString(R.string.url_base_members) +
                    context.getString(
                        R.string.endpoint_save_manual_scale_data,
                        loginRepository.getUserId()
                    )
            // The response value is discarded, so finishing without an exception is what counts as
            // Success.
            sendWeightMeasurementsApi.saveManualScaleData(url, data).await()
            Success(Unit)
        } catch (exception: Exception) {
            Failure(exception)
        }
    }
}
