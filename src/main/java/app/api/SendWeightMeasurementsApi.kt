/*
 * Two POSTs to whole addresses passed by the caller, each with its own body type; their Deferred
 * gives only completion or failure, no data.
 */
package app.api

import com.zalnerix.common.entities.api.health.ManualRegisterWeightData
import com.zalnerix.common.entities.api.health.SendWeightMeasurementsData
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** Weighings: one typed in by the member, one taken by the scale. */
interface SendWeightMeasurementsApi {
    @POST
    fun saveManualScaleData(@Url url: String, @Body data: ManualRegisterWeightData): Deferred<Unit>

    @POST
    fun sendWeighing(@Url url: String, @Body data: SendWeightMeasurementsData): Deferred<Unit>
}
