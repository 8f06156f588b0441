/*
 * Builds on OnlineTest by logging the default account in before each test, then opens HomeActivity
 * through Robolectric. tapCentreOption chains the steps to reach an activity from the centre tab:
 * it opens home on that tab, waits for the option grid to fill, clicks the matching option and
 * waits for the started intent.
 */
package app

import android.content.Intent
import android.widget.GridView
import app.repository2.RegisterTokenRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.MenuOption
import com.zalnerix.home.HomeActivity
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A screen's setting: OnlineTest, and Ana logged in as the app's login does it (her account and its centre kept). */
abstract class ScreenTest : OnlineTest() {
    @Before
    fun logInAna() {
        logIn()
    }

    /** HomeActivity as Ana arrives, its bottom navigation's [tab] chosen. */
    fun openHome(tab: Int): HomeActivity {
        GlobalContext.get().get<RegisterTokenRepository>().saveRegisterDate()
        val app = RuntimeEnvironment.getApplication()
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        // the tab it opens on is chosen already: choosing it again would load it anew
        home.findViewById<BottomNavigationView>(R.id.home_bottom_nav_view).takeIf { it.selectedItemId != tab }?.selectedItemId = tab
        return home
    }

    /** Ana's tap on the option [idOption] of HomeActivity's centre tab: the activity that it starts. */
    fun tapCentreOption(idOption: Int): Intent {
        val home = openHome(R.id.action_center)
        // The grid is looked up anew on each call and counts only once its adapter has items,
        // which is why the wait polls this lambda.
        val grid = { home.findViewById<GridView>(R.id.gridview_main_center)?.takeIf { it.adapter?.isEmpty == false } }
        waitFor { grid() != null }
        val options = grid()!!.adapter
        // first throws NoSuchElementException when no option has that idOption.
        val position = (0 until options.count).first { (options.getItem(it) as MenuOption).idOption == idOption }
        // getChildAt indexes visible children, so this assumes the grid is unscrolled and the
        // option's row is on screen.
        grid()!!.performItemClick(grid()!!.getChildAt(position), position, options.getItemId(position))
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent that peekNextStartedActivity only looked at.
        return shadowOf(home).nextStartedActivity
    }
}
