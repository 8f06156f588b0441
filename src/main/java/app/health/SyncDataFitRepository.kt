/*
 * Wraps calls to a health-sync API in Result values: reading the last sync date, registering a
 * device id, and uploading a list of per-day fitness data. Each suspend method awaits its API call
 * and returns Result.Success. If the call throws, it returns Result.Failure carrying the
 * exception. registerDeviceId builds a new id from the member id and a random UUID, stores it in
 * lastDeviceRequestId, and posts it to a URL joined from two string resources. currentDevice reads
 * that stored id, so registerDeviceId has to run first.
 */
package app.health

import android.content.Context
import app.prefs.DeviceIdPreferences
import app.prefs.LoginPreferences
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.LastSyncDate
import com.zalnerix.common.entities.api.RegisterDeviceId
import com.zalnerix.common.entities.api.SyncDayDataFit
import app.result.Result
import java.util.UUID
import retrofit2.HttpException

class SyncDataFitRepository(
    private val context: Context,
    private val syncHealthApi: SyncHealthApi,
    private val loginPreferences: LoginPreferences,
    val devicePreference: DeviceIdPreferences
) {

    /**
     * Only registerDeviceId sets this, and it does so before sending its request, so the field
     * keeps the attempted id even when registration fails. Reading currentDevice before the first
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var lastDeviceRequestId: String

    /** The device id of the last registration. */
    val currentDevice: String get() = lastDeviceRequestId

    /** The profile's tab registers this device again when the stored id (fitPreferences) is not this member's (deviceProvider). */
    val fitPreferences: DeviceIdPreferences get() = devicePreference
    val deviceProvider: LoginPreferences get() = loginPreferences

    suspend fun getLastSyncDate(urlLoadLastSync: String): Result<LastSyncDate> {
        return try {
            val result = syncHealthApi.getLastSyncDate(urlLoadLastSync).await()
            Result.Success(result)
        } catch (e: HttpException) {
            Result.Failure(e)
        } catch (t: Exception) {
            Result.Failure(t)
        }
    }

    fun generateDeviceId(): String {
        // Each call gives a different id. For example, a member id of 42 yields "42_" followed by
        // a 36-character random UUID.
        return ("${loginPreferences.getSocioId()}_" + UUID.randomUUID().toString())
    }

    suspend fun registerDeviceId(): Result<Unit> {
        return try {
            lastDeviceRequestId = generateDeviceId()
            val dataRequest = RegisterDeviceId(lastDeviceRequestId)
            val urlBaseMember = context.getString(R.string.url_base_members)
            val endpoint =
                context.getString(R.string.endpoint_register_health_device_id)
            val url = urlBaseMember + endpoint
            syncHealthApi.registerDeviceId(url, dataRequest).await()
            return Result.Success(Unit)
        } catch (e: HttpException) {
            Result.Failure(e)
        } catch (t: Exception) {
            Result.Failure(t)
        }
    }

    suspend fun setDeviceDataDays(
        urlSetDeviceDataDays: String,
        listSyncDayData: ArrayList<SyncDayDataFit>
    ): Result<Unit> {
        return try {
            syncHealthApi.setDeviceDataDays(urlSetDeviceDataDays, listSyncDayData).await()
            Result.Success(Unit)
        } catch (e: HttpException) {
            Result.Failure(e)
        } catch (t: Exception) {
            Result.Failure(t)
        }
    }
}
