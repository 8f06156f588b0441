/*
 * Records which chat screen and which conversation are on display. saveDisplay turns the
 * notification flag off, and clearDisplay turns it back on; each writes all three keys. When
 * nothing has been saved, the readers return true, -1 and null.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class ChatLocalPreferences(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("ChatLocalPreferences", Context.MODE_PRIVATE)

    val conversationIdKey = "ChatLocalPreferences_IdConversationDisplayed"
    val screenKey = "ChatLocalPreferences_ScreenDisplayed"
    val canShowNotificationsKey = "ChatLocalPreferences_CanShowNotifications"

    /**
     * code is the Int stored under screenKey, so actualScreenType returns 1 or 2 here, or -1 after
     * clearDisplay or before any save.
     */
    enum class ChatScreen(val code: Int) {
        CONVERSATION_ACTIVE(1),
        CONVERSATION(2)
    }

    fun saveDisplay(screenDisplay: ChatScreen, conversationId: String?) {
        // These are three separate apply calls. SharedPreferences updates its in-memory values at
        // once, so reads on this store see them right away, while the disk writes happen later.
        prefs.edit().putBoolean(canShowNotificationsKey, false).apply()
        prefs.edit().putString(conversationIdKey, conversationId).apply()
        prefs.edit().putInt(screenKey, screenDisplay.code).apply()
    }

    fun canShowNotificationsFromWebSocket(): Boolean = prefs.getBoolean(canShowNotificationsKey, true)
    fun actualScreenType(): Int = prefs.getInt(screenKey, -1)
    fun idConversationActual(): String? = prefs.getString(conversationIdKey, null)

    // -1 marks that no chat screen is displayed
    fun clearDisplay() {
        prefs.edit().putBoolean(canShowNotificationsKey, true).apply()
        prefs.edit().putString(conversationIdKey, null).apply()
        prefs.edit().putInt(screenKey, -1).apply()
    }
}
