/*
 * Open class holding a context, a StatusApi and login preferences as public properties.
 */
package app.repository2

import android.content.Context
import app.api.StatusApi
import app.prefs.LoginPreferences

open class DataDownloadSettingsProvider(
    val context: Context,
    val dataDownloadSettingsApi: StatusApi,
    val loginPreferences: LoginPreferences
)
