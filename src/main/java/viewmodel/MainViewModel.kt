/*
 * Writes the push flag, message and id into the repository's SharedPreferences under its keys.
 * apply() changes the values in memory at once and saves them to disk in the background, so a
 * later read sees the value.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository2.NotificationPushRepository

/**
 * Keeps the extras of the push notification that opened MainActivity, for the diary to show once.
 */
class MainViewModel(private val notificationPushRepository: NotificationPushRepository) : ViewModel() {
    private val preferences get() = notificationPushRepository.notificationPushPreferences

    fun setPush(push: Boolean) {
        preferences.prefs.edit().putBoolean(preferences.pushKey, push).apply()
    }

    fun setPushMessage(message: String) {
        preferences.prefs.edit().putString(preferences.messageKey, message).apply()
    }

    fun setPushId(id: Int) {
        preferences.prefs.edit().putInt(preferences.idKey, id).apply()
    }
}
