package app.repository2

import android.content.Context
import app.api.PushNotificationApi
import app.prefs.LoginPreferences

/**
 * Declares no methods; it only carries the injected context, API and login preferences.
 */
class AcceptLopdRepository(
    val context: Context,
    val acceptLopdApi: PushNotificationApi,
    val loginPreferences: LoginPreferences
) {

}
