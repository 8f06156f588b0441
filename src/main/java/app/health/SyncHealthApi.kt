/*
 * A Retrofit interface whose calls each take a full URL through @Url instead of a path under the
 * base URL. Each call returns a Deferred, and awaiting it gives the body or throws the failure.
 */
package app.health

import com.zalnerix.common.entities.api.LastSyncDate
import com.zalnerix.common.entities.api.RegisterDeviceId
import com.zalnerix.common.entities.api.SyncDayDataFit
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The Google Fit sync: the device's registration, its last synced day and the upload of days. */
interface SyncHealthApi {
    @GET
    fun getLastSyncDate(@Url url: String): Deferred<LastSyncDate>

    @POST
    fun registerDeviceId(@Url url: String, @Body data: RegisterDeviceId): Deferred<Unit>

    @POST
    fun setDeviceDataDays(@Url url: String, @Body days: ArrayList<SyncDayDataFit>): Deferred<Unit>
}
