package viewmodel

import app.AccountTestBase
import app.repository2.NotificationPushRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest : AccountTestBase() {

    @Test
    fun pushExtrasAreKeptForTheDiary() {
        get<MainViewModel>().run { setPush(true); setPushMessage("Clase cancelada"); setPushId(42) }
        with(get<NotificationPushRepository>().notificationPushPreferences) {
            assertEquals(Triple(true, "Clase cancelada", 42),
                Triple(prefs.getBoolean(pushKey, false), prefs.getString(messageKey, ""), prefs.getInt(idKey, 0)))
        }
    }
}
