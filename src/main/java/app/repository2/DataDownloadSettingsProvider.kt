package app.repository2

import android.content.Context
import app.api.StatusApi
import app.prefs.LoginPreferences

/**
 * Open so subclasses can extend or replace it.
 */
open class DataDownloadSettingsProvider(
    private val context: Context,
    private val dataDownloadSettingsApi: StatusApi,
    private val loginPreferences: LoginPreferences
)
