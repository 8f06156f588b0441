/*
 * Fetches the ads for the selected centre from a notifications endpoint built from the stored
 * centre id and the current time in UTC. It wraps the response body, or any exception thrown while
 * building the URL or calling the API, in a Result.
 */
package app.repository2

import android.content.Context
import app.api.AdsApi
import app.result.Result
import app.prefs.AdsPreferences
import app.prefs.SelectedCenterPreferences
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.AdsData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class AdsRepository(
    val context: Context,
    val adsApi: AdsApi,
    val centerPreferences: SelectedCenterPreferences,
    val adsPreferences: AdsPreferences
) {
    suspend fun getAds(): Result<AdsData> {
        return try {
            // The pattern has no zone suffix, so only the UTC zone set next makes the sent time a
            // UTC instant rather than device-local time.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val dateNow = dateFormat.format(Date())

            val baseUrl = context.getString(R.string.url_base_notifications) +
                    context.getString(
                        R.string.endpoint_get_notifications,
                        centerPreferences.getCenterId(),
                        dateNow
                    )
            val adsData = adsApi.getAds(url = baseUrl).await()

            // A null body becomes Failure with a bare Exception.
            adsData?.let {
                Result.Success(it)
            } ?: Result.Failure(Exception())
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
