/*
 * Loads the member's centres from the members API, caches them as JSON in LoginPreferences, and
 * tracks the chosen centre in SelectedCenterPreferences. Lookups of the selected id and name fall
 * back to LoginPreferences and SettingsRepository, and copy any value found back into
 * SelectedCenterPreferences so that later calls read it directly. Failed loads are recorded in
 * Crashlytics with the centre state attached.
 */
package app.repository2

import android.content.Context
import app.api.CentersApi
import app.result.Result
import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList
import java.util.ArrayList
import java.util.concurrent.CancellationException

class CentersRepository(
    val context: Context,
    val centersApi: CentersApi,
    val loginPreferences: LoginPreferences,
    val selectedCenterPreferences: SelectedCenterPreferences,
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository
) {
    suspend fun getListCenters(): Result<CentersDataList> {
        return try {
            val baseUrl = context.resources.getString(R.string.url_base_members) +
                    context.resources.getString(R.string.endpoint_get_centers, loginRepository.getUserId())

            // The idTgCustom resource is sent as the x-idtgcustom header and is also attached to
            // crash reports below.
            val tgCustom = context.getString(R.string.idTgCustom)
            val headers = mapOf("x-idtgcustom" to tgCustom)
            val result = centersApi.getCenters(url = baseUrl, headers = headers).await()
            // A null or empty reply leaves the previous cache in place, yet it is still returned
            // as Success.
            if (!result.isNullOrEmpty()){
                loginPreferences.saveCenters(Gson().toJson(result))
            }
            Result.Success(result)
        } catch (e: Exception) {
            // Cancellation is not reported to Crashlytics, but it still returns Failure.
            if (e !is CancellationException){
                val idTgCustom = context.getString(R.string.idTgCustom)
                val dataCustomKeys = mapOf(
                    "idTgCustom" to idTgCustom,
                    "idCenter" to selectedCenterPreferences.getCenterId(),
                    "centerName" to selectedCenterPreferences.getCenterName(),
                    "centerSaves" to loginPreferences.getSavedCenters()
                )
                // attach the center state to the crash report
                val crashReporter = FirebaseCrashlytics.getInstance()
                val customKeys = CustomKeysAndValues.Builder()
                dataCustomKeys.forEach {
                    customKeys.putString(it.key, it.value)
                }
                crashReporter.setCustomKeys(customKeys.build())

                crashReporter.recordException(e)
            }
            Result.Failure(e)
        }
    }

    fun getSavedCenters() : ArrayList<CentersData> {
        // Parses the JSON cached by getListCenters; the cast assumes that the parsed list is an
        // ArrayList.
        return Gson().fromJson(loginPreferences.getSavedCenters(), CentersDataList::class.java) as ArrayList<CentersData>
    }

    fun getSelectedCenterId() : String {
        // -1 means no centre. For example, an empty selected id with a login centre id of 12 saves
        // and returns 12, while an empty selected id with a login centre id of 0 returns -1.
        var centerId = "-1"
        if (selectedCenterPreferences.getCenterId().isNotEmpty() && selectedCenterPreferences.getCenterId() != "-1") {
            centerId = selectedCenterPreferences.getCenterId()
        } else if (loginPreferences.getCenterId() > 0) {
            selectedCenterPreferences.saveCenterId(loginPreferences.getCenterId().toString())
            centerId = loginPreferences.getCenterId().toString()
        }
        return centerId
    }

    fun getSelectedCenterName(): String {
        if (selectedCenterPreferences.getCenterName().isNotEmpty())
            return selectedCenterPreferences.getCenterName()
        // When no name is stored, it comes from SettingsRepository and is cached for next time.
        // With no centre name anywhere, the method returns an empty string.
        settingsRepository.getCenterSettingAndPermission().center?.name?.let {
            selectedCenterPreferences.saveCenterName(it)
        }
        return settingsRepository.getCenterSettingAndPermission().center?.name ?: ""
    }

    fun saveCenter(data: CentersData) {
        selectedCenterPreferences.saveCenterId(data.id.toString())
        selectedCenterPreferences.saveCenterName(data.name)
        // The address goes straight into the shared prefs under centerAddressKey, and a null
        // address is stored as an empty string.
        selectedCenterPreferences.prefs.edit()
            .putString(selectedCenterPreferences.centerAddressKey, data.address ?: "").apply()
    }
}
