/*
 * Reads the member's language locally from JSON held by SettingsRepository, and through
 * LanguageApi lists the available languages and saves a new choice. Both network calls build the
 * URL from string resources and send the access token and selected center id as query parameters.
 * They then await the deferred reply and wrap the outcome in Result instead of throwing.
 */
package app.repository2

import android.content.Context
import app.result.Result
import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences
import com.google.gson.Gson
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.ChangeLanguage
import com.zalnerix.common.entities.api.LanguageDataSettings
import api.settings.LanguageApi

class ChangeLanguageRepository(
    private val context: Context,
    private val changeLanguageApi: LanguageApi,
    private val settingsRepository: SettingsRepository,
    private val loginPreferences: LoginPreferences,
    private val selectedCenterPreferences: SelectedCenterPreferences
) {
    //get the selected language code from the stored language settings
    fun getCurrentLanguageCode(): String {
        val gson = Gson()
        val stringJson = settingsRepository.getLanguageData()
        // Gson maps the stored JSON onto LanguageDataSettings, and only its codeLanguage field is
        // returned.
        return gson.fromJson(stringJson, LanguageDataSettings::class.java).codeLanguage
    }

    suspend fun getLanguages(): Result<ArrayList<LanguageDataSettings>> {
        return try {
            val onlineUrl =
                context.getString(R.string.url_base_members) +
                        context.getString(R.string.endpoint_get_languages)
            val token = loginPreferences.getAccessToken()
            val idCenter = selectedCenterPreferences.getCenterId()
            // saveLanguages sends the same token and idCentro query pair.
            val queries = mapOf(
                "token" to token,
                "idCentro" to idCenter
            )
            val languages = changeLanguageApi.getLanguages(onlineUrl, queries)
            Result.Success(languages.await())
        } catch (e: Exception) {
            // Any exception from the resource lookup, the preferences or the request ends here as
            // a Failure with no second value.
            Result.Failure(e, null)
        }
    }

    suspend fun saveLanguages(idLanguage: Int): Result<Unit> {
        return try {
            // The update endpoint is a format string whose placeholder is filled with the socio id
            // as text, so the path differs per member.
            val onlineUrl =
                context.getString(R.string.url_base_members) +
                        context.getString(
                            R.string.endpoint_update_languages,
                            loginPreferences.getSocioId().toString()
                        )
            val token = loginPreferences.getAccessToken()
            val idCenter = selectedCenterPreferences.getCenterId()
            val queries = mapOf(
                "token" to token,
                "idCentro" to idCenter
            )
            val selectedLanguage = ChangeLanguage(
                idLanguage
            )
            // The reply is awaited only so that errors surface. Its value is dropped and Success
            // carries Unit.
            changeLanguageApi.updateLanguage(onlineUrl, queries, selectedLanguage).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
