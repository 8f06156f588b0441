/*
 * Drives MainDiaryFragment in HomeActivity's diary tab against stubs/server: the order and content
 * of its cards, the ad and the two poll dialogs that open over it, and the centre screen its
 * header opens. The helpers walk the nested nav hosts on every call because fragments are replaced
 * as navigation proceeds. dialog() and inDialog() look only at showing dialogs and shown views, so
 * they return null until something is visible and waitFor keeps polling. activeOnServer reads the
 * active poll ids through the diary's own repository, so the poll tests can compare the server
 * before and after answering or skipping.
 */
package com.zalnerix.diary.ui

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ScreenTest
import app.adapters.multi.MultiTypeAdapter
import app.diary.nav.CustomPollDialogFragment
import app.listeners.ChatComponent
import app.listeners.ContactsComponent
import app.listeners.DiaryActivitiesComponent
import app.listeners.ProgressComponent
import app.listeners.ScaleFragment
import app.listeners.ShopDiaryComponent
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.center.ui.MainCenterFragment
import com.zalnerix.common.entities.api.MenuOption
import com.zalnerix.common.entities.api.polls.PollData
import com.zalnerix.diet.ui.activities.DietActivity
import com.zalnerix.health.ui.activities.RegisterWeightActivity
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.home.HomeActivity
import com.zalnerix.qr.ui.QrActivity
import com.zalnerix.timetablebooking.ui.activities.TimetableBookingActivity
import com.zalnerix.wallet.activity.WalletActivity
import com.zalnerix.training.obsalin.activity.ObsaLinActivity
import drabetra.DrabeTraFragment
import feedback.poll.dialog.PollFaceDetailDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The diary, HomeActivity's first tab, as Ana sees it after logging in. */
@RunWith(RobolectricTestRunner::class)
class MainDiaryScreenTest : ScreenTest() {
    private lateinit var home: HomeActivity

    private fun openDiary() {
        home = openHome(R.id.action_diary)
    }

    /** The screen now shown in the diary tab's own graph. */
    private fun shown(): Fragment? {
        val tabs = home.supportFragmentManager.findFragmentById(R.id.home_nav_fragment) as NavHostFragment
        // Yields null at any level not yet added, or when the diary tab's host is not a
        // NavHostFragment.
        return (tabs.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.findFragmentById(R.id.nav_host_diary) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment
    }

    private fun diary() = shown() as? MainDiaryFragment
    /**
     * Null until the diary's list has a MultiTypeAdapter, which closeThePolls uses as its sign
     * that the diary is ready.
     */
    private fun cards() = diary()?.view?.findViewById<RecyclerView>(R.id.rv_diary)?.adapter as? MultiTypeAdapter
    /**
     * The first DialogFragment whose dialog is showing, or null when none is.
     */
    private fun dialog() = diary()?.parentFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.firstOrNull { it.dialog?.isShowing == true }
    private fun inDialog(id: Int) = dialog()?.dialog?.findViewById<View>(id)?.takeIf { it.isShown }
    /**
     * Fails unless the repository returns Result.Success holding PollData; the result is the ids
     * of the polls still active.
     */
    private fun activeOnServer() = runBlocking {
        ((diary()!!.pollsViewModel.pollsRepositoryImpl.searchPollActive() as Result.Success).value as PollData).map { it.idPoll }
    }

    @Test
    fun theCardsArePermittedOnesInOrder() {
        openDiary()
        closeThePolls()
        // Ana's seed: onboarding off, and the centre allows diet, chat and shop, so all three follow the fixed cards.
        assertEquals(
            listOf(DiaryActivitiesComponent::class, ProgressComponent::class, ScaleFragment::class,
                ContactsComponent::class, ChatComponent::class, ShopDiaryComponent::class),
            (cards()!!.data as List<*>).map { it!!::class })
        // the next activity's day and hour, the plan's goal and sessions, and the diet's button, which opens the diet
        val list = diary()!!.requireView().findViewById<RecyclerView>(R.id.rv_diary)
        // True when the row at position card shows a view with that text.
        val shows = { card: Int, text: String -> shown(row(list, card), text) != null }
        waitFor { shows(0, "16/12/2026") && shows(0, "13:00") }
        waitFor { shows(1, "Objetivo: Tonificación") && shows(1, "0 de 2 sesiones completadas") }
        waitFor { shows(3, "Acceder") }
        tap(shown(row(list, 3), "Acceder")!!)
        assertEquals(DietActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aMemberWhoseCentreHasTheScaleAndWhoHasNoWeighingOpensTheScaleFromTheWeightCard() {
        // Logs in as another member before the diary opens, so the diary is built for his account.
        logIn("luis@example.com", "pass4567", 1)           // his account at centre 2
        openDiary()
        closeThePolls()
        val list = diary()!!.requireView().findViewById<RecyclerView>(R.id.rv_diary)
        // his assistant heads the diary: neither of his two induction tasks is done yet
        waitFor { shown(row(list, 0), "0 de 2 tareas completadas") != null }
        // Looked up on each call because the scale card's index comes from the current adapter
        // data; indexOfFirst gives -1 when there is no ScaleFragment card.
        val button = { row(list, (cards()!!.data as List<*>).indexOfFirst { it is ScaleFragment }).findViewById<View>(R.id.btn_register_new_weight) }
        waitFor { button().isShown }
        // The click goes to the inner item_button_with_icon, not to the btn_register_new_weight
        // container.
        button().findViewById<View>(R.id.item_button_with_icon).performClick()
        assertEquals(RegisterWeightActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /** The centre's ad and Ana's two seeded polls come up first; she closes each, which only hides it here. */
    private fun closeThePolls() = waitFor {
        // Each pass closes whichever dialog is showing, so the ad and both polls are closed in
        // turn; the wait ends once the card adapter exists.
        inDialog(R.id.ivClose)?.performClick()
        cards() != null
    }

    /** The centre's ad comes first; the server says nothing of closing, so it keeps AdsData's default: its cross closes it. */
    private fun closeTheAd() {
        // btn_commercial marks the ad dialog, so once it is found the cross below belongs to the
        // ad.
        waitFor { inDialog(R.id.btn_commercial) != null }
        inDialog(R.id.ivClose)!!.performClick()
    }

    @Test
    fun answeredPollsAreHeldByTheServerAndShowNoMore() {
        openDiary()
        closeTheAd()
        waitFor { dialog() is CustomPollDialogFragment && inDialog(R.id.recycler_custom_poll) != null }
        val rows = inDialog(R.id.recycler_custom_poll) as RecyclerView
        // Only bound positions have a holder, so this fails for a row that is scrolled out of
        // view.
        val row = { position: Int -> rows.findViewHolderForAdapterPosition(position)!!.itemView }
        // "Bien" for the facilities, and the free answer, chosen and typed, for what she would improve
        row(1).findViewById<View>(R.id.item_poll_radio_button).performClick()
        row(2).findViewById<View>(R.id.item_poll_radio_button).performClick()
        row(2).findViewById<EditText>(R.id.item_poll_edit_text).setText("Más clases")
        // Scrolling binds row 3, the send button's row; until then its holder is null.
        rows.scrollToPosition(3)
        // The click waits until btn_send_poll is enabled, after the answers above are set.
        waitFor { rows.findViewHolderForAdapterPosition(3)?.itemView?.findViewById<Button>(R.id.btn_send_poll)?.isEnabled == true }
        row(3).findViewById<View>(R.id.btn_send_poll).performClick()
        // the custom poll is answered on the server, and the class rating comes next
        waitFor { dialog() is PollFaceDetailDialog && inDialog(R.id.iv_start_4) != null }
        // After the custom poll, only poll 12, the class rating, is still active on the server.
        assertEquals(listOf(12), activeOnServer())
        assertEquals("Spinning", (inDialog(R.id.tv_class_name) as TextView).text.toString())
        inDialog(R.id.iv_start_4)!!.performClick()
        // Sends the rating chosen with iv_start_4, after which the diary's cards show again.
        inDialog(R.id.btn_send_poll)!!.performClick()
        waitFor { cards() != null }
        // With both polls answered, the server lists none as active and no dialog remains.
        assertEquals(emptyList<Int>(), activeOnServer())
        assertEquals(null, dialog())
    }

    @Test
    fun skippedPollsLeaveTheServerAndTheDiaryShows() {
        openDiary()
        closeTheAd()
        waitFor { dialog() is CustomPollDialogFragment && inDialog(R.id.recycler_custom_poll) != null }
        val rows = inDialog(R.id.recycler_custom_poll) as RecyclerView
        rows.scrollToPosition(3)
        waitFor { rows.findViewHolderForAdapterPosition(3) != null }
        rows.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.btn_skip_poll).performClick()
        waitFor { dialog() is PollFaceDetailDialog && inDialog(R.id.btn_skip_poll) != null }
        // Skipping, like answering, removes the custom poll from the active list, leaving 12.
        assertEquals(listOf(12), activeOnServer())
        inDialog(R.id.btn_skip_poll)!!.performClick()
        waitFor { cards() != null }
        // After the class rating is skipped too, no poll stays active.
        assertEquals(emptyList<Int>(), activeOnServer())
        assertEquals(null, dialog())
    }

    @Test
    fun theHeaderOpensTheCentreWhoseOptionsOpenTheirTargets() {
        openDiary()
        closeThePolls()
        // The diary header shows the wallet button before the centre is opened.
        assertTrue(diary()!!.requireView().findViewById<View>(R.id.btn_wallet).isShown)
        // The header's left icon opens MainCenterFragment inside the diary's graph.
        diary()!!.requireView().findViewById<View>(R.id.iv_left_assistant).performClick()
        val centre = { shown() as? MainCenterFragment }
        val options = { centre()?.view?.findViewById<LinearLayout>(R.id.items_option_main_center) }
        // Options are added as child views of the LinearLayout once the centre has loaded.
        waitFor { (options()?.childCount ?: 0) > 0 }
        // "Reservas" opens the timetable, "Entrena por tu cuenta" the self-training screens
        val option = { text: String -> (0 until options()!!.childCount).map { options()!!.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_option_main_center).text.toString() == text } }
        // option() fails with NoSuchElementException if no row shows exactly that text.
        option("Reservas").performClick()
        assertEquals(TimetableBookingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        option("Entrena por tu cuenta").performClick()
        assertEquals(ObsaLinActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // "Puntos", the loyalty app, isn't installed: its store page opens
        val grid = centre()!!.requireView().findViewById<GridView>(R.id.gridview_main_center)
        waitFor { grid.adapter != null }
        // first fails if the grid holds no option with this id.
        val points = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) as MenuOption).idOption == -1 }
        // getChildAt takes an index among visible children, which matches the adapter position
        // only while the grid is scrolled to the top.
        grid.performItemClick(grid.getChildAt(points), points, grid.adapter.getItemId(points))
        // The store intent may be started after the click returns, so the test waits for it.
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        // With the loyalty app absent, the intent carries its market details URL instead of a
        // component.
        assertEquals("market://details?id=org.example.loyalty", shadowOf(home).nextStartedActivity.dataString)
        // "Pagos" opens the payments page in the in-app web view
        val payments = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) as MenuOption).idOption == 16 }
        grid.performItemClick(grid.getChildAt(payments), payments, grid.adapter.getItemId(payments))
        assertEquals(WebViewActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // the centre's web and Instagram pages among its contacts, and its header's wallet button, which opens the wallet
        val contacts = centre()!!.requireView().findViewById<View>(R.id.layout_contact_main_center)
        assertTrue(shown(contacts, "Sitio web") != null && shown(contacts, "Instagram") != null)
        centre()!!.requireView().findViewById<View>(R.id.btn_wallet).performClick()
        assertEquals(WalletActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // the header's QR asks for the centre first; the centre picked opens the QR check-in
        centre()!!.requireView().findViewById<View>(R.id.iv_left_assistant).performClick()
        // Found by its tag in the centre's parent manager; as? keeps it null until the picker is
        // added.
        val picker = { centre()!!.parentFragmentManager.findFragmentByTag("SELECT CENTER") as? DrabeTraFragment }
        waitFor { (picker()?.view?.findViewById<RecyclerView>(R.id.list_selector_my_center)?.adapter?.itemCount ?: 0) > 0 }
        // Taps the first TextView in row 0 to pick that centre before confirming with
        // bt_select_my_center.
        tap(views(row(picker()!!.requireView().findViewById(R.id.list_selector_my_center), 0)).first { it is TextView })
        picker()!!.requireView().findViewById<View>(R.id.bt_select_my_center).performClick()
        assertEquals(QrActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
