package app

import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.result.Result
import com.zalnerix.common.entities.api.login.DuplicateAccount
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.koin.core.context.GlobalContext

/** A screen's setting: OnlineTest, and Ana logged in through the app's login. */
abstract class ScreenTest : OnlineTest() {
    @Before
    fun logIn() {
        runBlocking {
            val login = GlobalContext.get().get<LoginRepository>()
            val account = ((login.loginAppList("ana@example.com", "secret123") as Result.Success).value as List<*>).first()
            login.selectAccount(account as DuplicateAccount)
            GlobalContext.get().get<SettingsRepository>().updateSettings()
        }
    }
}
