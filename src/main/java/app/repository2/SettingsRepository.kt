/*
 * Fetches the member's settings from the server, caches each section in shared preferences as
 * JSON, and reads those sections back as typed objects. getSettings builds the request URL from
 * string resources and the stored member id, and turns exceptions into Result.Failure.
 * updateSettings chains that fetch into saveSettings. The typed getters parse whatever
 * saveSettings or savePersonalData last stored under their keys, so a fetch must have been saved
 * first. updateScaleData sends a scale configuration and, on success, copies four of its fields
 * into the cached personal data.
 */
package app.repository2

import android.content.Context
import app.api.SettingsApi
import app.prefs.BraveVanPreferences
import app.prefs.LoginPreferences
import app.prefs.SettingsPreferences
import app.result.Result
import com.google.gson.Gson
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.BookingDataSettings
import com.zalnerix.common.entities.api.CenterSettingAndPermissionDataSettings
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.MemberPermissionDataSettings
import com.zalnerix.common.entities.api.MemberPreferencesDataSettings
import com.zalnerix.common.entities.api.PersonalDataSettings
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import retrofit2.HttpException

/**
 * Keeps no settings in memory: every read goes back to settingsPreferences, which is public so
 * callers can read its keys directly.
 */
class SettingsRepository(
    private val context: Context,
    private val settingApi: SettingsApi,
    private val loginPreferences: LoginPreferences,
    val settingsPreferences: SettingsPreferences,
    private val braveVanPreferences: BraveVanPreferences
) {

    suspend fun getSettings(): Result<SettingsData> {
        return try {
            val url =
                context.resources.getString(R.string.url_base_members) + context.resources.getString(
                    R.string.endpoint_get_settings, loginPreferences.getSocioId()
                )
            val response = settingApi.getSettings(url).await()
            Result.Success(response)
        } catch (e: HttpException) {
            // With an error body present, it is parsed as ErrorArray and only the first error is
            // passed on. If parsing throws, or errors is empty and errors[0] throws, the failure
            // carries no detail.
            e.response()?.errorBody()?.let {
                return try {
                    // The return inside let exits getSettings itself, so the elvis fallback below
                    // only runs when there is no error body.
                    val error = Gson().fromJson(it.string(), ErrorArray::class.java) as ErrorArray
                    Result.Failure(e, error.errors[0])
                } catch (ignored: Exception) {
                    Result.Failure(e, null)
                }
            } ?: Result.Failure(e, null)
        } catch (e: Exception) {
            // Network and response-parsing errors that are not HTTP status errors also end here,
            // without error detail.
            Result.Failure(e, null)
        }
    }

    suspend fun updateSettings(): Result<Unit> {
        // Any failure from getSettings is turned into a new Throwable with no message, so callers
        // get neither the original cause nor the server's error.
        when (val response = getSettings()) {
            is Result.Success -> {
                saveSettings(response.value as SettingsData)
                return Result.Success(Unit)
            }
            else -> return Result.Failure(Throwable(), null)
        }
    }

    /** The stored language settings, as JSON. */
    fun getLanguageData(): String? =
        settingsPreferences.preferences.getString(settingsPreferences.languageDataKey, null)

    /**
     * Writes each section in its own edit and apply, so every key is committed on its own and
     * asynchronously. A reader that runs right after this call reads the in-memory values.
     */
    fun saveSettings(data: SettingsData) {
        settingsPreferences.preferences.edit()
            .putString(settingsPreferences.personalDataKey, Gson().toJson(data.personalData))
            .apply()
        settingsPreferences.preferences.edit()
            .putString(settingsPreferences.languageDataKey, Gson().toJson(data.language))
            .apply()
        settingsPreferences.preferences.edit()
            .putString(
                settingsPreferences.regionalKey,
                Gson().toJson(data.regionalConfiguration)
            ).apply()
        settingsPreferences.preferences.edit().putString(
            settingsPreferences.memberPermissionKey,
            Gson().toJson(data.memberPermission)
        ).apply()
        settingsPreferences.preferences.edit().putString(
            settingsPreferences.centerPermissionKey,
            Gson().toJson(data.centerSettingAndPermission)
        ).apply()
        settingsPreferences.preferences.edit()
            .putString(settingsPreferences.bookingKey, Gson().toJson(data.bookingSetting)).apply()
        settingsPreferences.preferences.edit()
            .putString(settingsPreferences.autoLoginKey, Gson().toJson(data.autoLoginSettings))
            .apply()
        settingsPreferences.preferences.edit()
            .putString(settingsPreferences.homeKey, Gson().toJson(data.homeSetting)).apply()
        settingsPreferences.preferences.edit()
            .putString(
                settingsPreferences.memberPreferenceKey,
                Gson().toJson(data.memberPreference)
            )
            .apply()
        // Gson turns a Boolean into "true" or "false", and toBoolean is true only for "true". A
        // null wantPreference becomes "null", which is stored as false.
        settingsPreferences.preferences.edit()
            .putBoolean(
                settingsPreferences.memberPreferenceNotificationKey,
                Gson().toJson(data.memberPreference.notifications.wantPreference).toBoolean()
            )
            .apply()
        settingsPreferences.preferences.edit()
            .putString(settingsPreferences.timeZoneKey, Gson().toJson(data.timeZoneData))
            .apply()
        settingsPreferences.preferences.edit()
            .putBoolean(
                settingsPreferences.wantPollsKey,
                Gson().toJson(data.memberPermission.wantPolls).toBoolean()
            )
            .apply()
        // The URL is stored as JSON text, so a value abc is saved with its quotes as "abc".
        // Readers must parse it with Gson rather than use it raw.
        settingsPreferences.preferences.edit()
            .putString(settingsPreferences.photoUrlKey, Gson().toJson(data.personalData.urlPhoto))
            .apply()
        settingsPreferences.preferences.edit()
            .putString(settingsPreferences.avatarUrlKey, Gson().toJson(data.personalData.urlAvatar))
            .apply()
        settingsPreferences.preferences.edit()
            .putString(settingsPreferences.currencyKey, Gson().toJson(data.currency))
            .apply()
        settingsPreferences.preferences.edit()
            .putString(settingsPreferences.countryKey, Gson().toJson(data.country))
            .apply()

    }


    /**
     * Overwrites only the personal-data key and leaves the other cached sections as they are.
     */
    fun savePersonalData(personalDataSettings: PersonalDataSettings) {
        settingsPreferences.preferences.edit()
            .putString(settingsPreferences.personalDataKey, Gson().toJson(personalDataSettings))
            .apply()

    }

    /**
     * Parses the JSON on every call, with no caching. An unset key falls back to an empty string,
     * so this expects saveSettings to have run first.
     */
    fun getBookingSetting(): BookingDataSettings {
        return Gson().fromJson(
            settingsPreferences.preferences.getString(
                settingsPreferences.bookingKey, ""
            ) ?: "", BookingDataSettings::class.java
        )
    }

    fun getCenterSettingAndPermission(): CenterSettingAndPermissionDataSettings {
        return Gson().fromJson(
            settingsPreferences.preferences.getString(
                settingsPreferences.centerPermissionKey, ""
            ) ?: "", CenterSettingAndPermissionDataSettings::class.java
        )
    }


    /**
     * Unlike the other getters, the JSON comes from settingsPreferences.getMemberPermission rather
     * than a direct key lookup here.
     */
    fun getMemberPermission(): MemberPermissionDataSettings {
        return Gson().fromJson(
            settingsPreferences.getMemberPermission(),
            MemberPermissionDataSettings::class.java
        )
    }

    fun getMemberPreferences(): MemberPreferencesDataSettings {
        return Gson().fromJson(
            settingsPreferences.preferences.getString(
                settingsPreferences.memberPreferenceKey, ""
            ) ?: "", MemberPreferencesDataSettings::class.java
        )
    }

    fun getPersonalData(): PersonalDataSettings {
        return Gson().fromJson(
            settingsPreferences.preferences.getString(
                settingsPreferences.personalDataKey, ""
            ) ?: "", PersonalDataSettings::class.java
        )
    }


    fun getTimeZoneData(): TimeZoneData {
        return Gson().fromJson(
            settingsPreferences.preferences.getString(
                settingsPreferences.timeZoneKey, ""
            ) ?: "", TimeZoneData::class.java
        )
    }


    fun getRegionalConfiguration(): RegionalConfigurationDataSettings {
        return Gson().fromJson(
            settingsPreferences.preferences.getString(
                settingsPreferences.regionalKey, ""
            ) ?: "", RegionalConfigurationDataSettings::class.java
        )
    }

    /**
     * Gson's result is kept in a platform-typed local, so an empty or missing stored value gives a
     * default Currency instead of null.
     */
    fun getCurrency(): Currency {
        val currency = Gson().fromJson(
            settingsPreferences.preferences.getString(
                settingsPreferences.currencyKey, ""
            ) ?: "", Currency::class.java
        )
        return currency ?: Currency()
    }

    // Save Scale (bascula) Configuration
    suspend fun updateScaleData(basculeConfig: BasculeConfig): Result<Unit> {
        return try {
            val url = context.getString(R.string.url_base_members) + context.getString(
                R.string.endpoint_save_scale_data,
                loginPreferences.getSocioId()
            )
            // Sends the configuration to an endpoint built like the one in getSettings, keyed by
            // the same member id.
            val response = settingApi.updateBasculeConfig(url, basculeConfig).await()
            // isSuccessful is true only for a 2xx status, and only then is the local cache
            // changed, so it stays in step with the server.
            if (response.isSuccessful) {
                // Reads the cached personal data, changes it in place and writes it back. Fields
                // that the scale configuration does not carry keep their stored values.
                val personalDataSettings = getPersonalData()
                personalDataSettings.apply {
                    gender = basculeConfig.gender
                    birthdate = basculeConfig.birthdate
                    activityLevel = basculeConfig.activityLevel
                    height = basculeConfig.height
                }
                savePersonalData(personalDataSettings)
                Result.Success(Unit)
            } else {
                // A non-2xx response is reported with a bare Throwable, without the status code or
                // error body.
                Result.Failure(Throwable(), null)
            }
        } catch (e: Exception) {
            // Any exception, including one from reading or parsing the cached personal data, ends
            // up here after the server may already have accepted the update.
            Result.Failure(e, null)
        }
    }
}
