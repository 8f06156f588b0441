/*
 * Loads the logged-in member's personal data from the members API. It returns the response as it
 * is in a Success, or any exception as a Failure.
 */
package app.repository2

import android.content.Context
import app.api.PersonalDataApi
import app.prefs.LoginPreferences
import app.prefs.SettingsPreferences
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.PersonalData

class PersonalDataRepositoryImpl(
    private val context: Context,
    private val personalDataApi: PersonalDataApi,
    val settingsPreferences: SettingsPreferences,
    private val loginPreferences: LoginPreferences
) {
    suspend fun getPersonalData(): Result<PersonalData> {
        return try {
            val baseUrl = context.resources.getString(R.string.url_base_members)
            // The socio id from the login preferences is formatted into the endpoint, so the data
            // belongs to whichever member was saved there last.
            val endpoint = context.resources.getString(R.string.endpoint_get_personal_data, loginPreferences.getSocioId())
            val url = baseUrl + endpoint
            val response = personalDataApi.getPersonalData(url).await()
            Result.Success(response)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
