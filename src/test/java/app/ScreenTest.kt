package app

import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.result.Result
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.login.DuplicateAccount
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.koin.core.context.GlobalContext

/** A screen's setting: OnlineTest, and Ana logged in as the app's login does it (her account and its centre kept). */
abstract class ScreenTest : OnlineTest() {
    @Before
    fun logIn() {
        runBlocking {
            val login = GlobalContext.get().get<LoginRepository>()
            val account = ((login.loginAppList("ana@example.com", "secret123") as Result.Success).value as List<*>).first() as DuplicateAccount
            login.selectAccount(account)
            GlobalContext.get().get<CentersRepository>().saveCenter(CentersData(account.centerId, account.centerName))
            GlobalContext.get().get<SettingsRepository>().updateSettings()
        }
    }
}
