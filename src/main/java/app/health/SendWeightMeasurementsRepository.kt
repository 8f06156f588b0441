/*
 * Uploads a weighing by wrapping the measurement, the access token and the selected center id into
 * one request body. It returns a Result rather than throwing.
 */
package app.health

import android.content.Context
import app.api.SendWeightMeasurementsApi
import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.health.SendWeightMeasurementsData
import com.zalnerix.common.entities.api.health.WeightMeasurementData

open class SendWeightMeasurementsRepository(
    private val context: Context,
    private val sendWeightMeasurementsApi: SendWeightMeasurementsApi,
    private val loginPreferences: LoginPreferences,
    private val selectedCenterPreferences: SelectedCenterPreferences
) {

    suspend fun sendMeasurements(data: WeightMeasurementData): Result<Unit> {
        return try {
            val accessToken = loginPreferences.getAccessToken()
            // Reading the id and converting it both happen inside the try, so an exception from
            // either also becomes a Failure.
            val centerId = selectedCenterPreferences.getCenterId().toInt()
            // Unlike the members endpoints, this URL is built on url_base and carries no user id;
            // the access token travels in the body instead.
            val url = context.getString(R.string.url_base) +
                    context.getString(R.string.endpoint_send_weighing)
            val sendWeightMeasurementsData =
                SendWeightMeasurementsData(accessToken, centerId, data)
            sendWeightMeasurementsApi.sendWeighing(url, sendWeightMeasurementsData).await()
            Success(Unit)
        } catch (exception: Exception) {
            Failure(exception)
        }
    }
}
