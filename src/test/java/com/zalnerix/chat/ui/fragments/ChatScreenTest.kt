/*
 * Drives HomeActivity's chat tab against stubs/server and Twilio Conversations. openChat opens the
 * home on that tab and walks the nested hosts (home_nav_fragment, the tab's own fragment,
 * nav_host_chat) until a screen has a view. It keeps that host in chat so that screen() reads its
 * current fragment. One test starts a chat with a nutritionist, sends a message, receives one sent
 * by staffWrites through a second ConversationsClient, and then reopens the tab to find the
 * conversation listed. The other test checks the header's buttons.
 */
package com.zalnerix.chat.ui.fragments

import android.util.Base64
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ScreenTest
import app.repository2.ConversationActiveRepository
import app.result.Result
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.Message
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.home.HomeActivity
import com.zalnerix.qr.ui.QrActivity
import com.zalnerix.wallet.activity.WalletActivity
import com.zalnerix.settings.ui.MainSettingsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat tab, reached through HomeActivity's bottom navigation, over stubs/server and the Twilio stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest : ScreenTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var home: HomeActivity
    /**
     * Assigned by openChat; calling screen() before openChat throws, as lateinit requires.
     */
    private lateinit var chat: NavHostFragment

    /**
     * Only a primary fragment whose view is created counts, so this is null while a screen is
     * still being built.
     */
    private fun screen(): Fragment? = chat.childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }

    /** HomeActivity as the member arrives, on its chat tab: the chat list. */
    private fun openChat(): MyChatFragment {
        home = openHome(R.id.action_chat)
        val tabs = home.supportFragmentManager.findFragmentById(R.id.home_nav_fragment) as NavHostFragment
        // A lambda because each level may not exist yet: every ?. yields null until the tab
        // fragment and its chat host are added, and as? yields null for any other type.
        val host = { tabs.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.findFragmentById(R.id.nav_host_chat) as? NavHostFragment }
        waitFor { host()?.childFragmentManager?.primaryNavigationFragment?.view != null }
        chat = host()!!
        val list = screen() as MyChatFragment
        waitFor { list.tabState != null }
        return list
    }

    /** What the member of staff types in their own chat app (a client of the Twilio stand-in signed in as staff-[staff]). */
    private fun staffWrites(staff: Int, conversation: String, text: String) {
        // Encodes a JSON string as base64url without padding or line breaks, the form of a JWT
        // segment.
        val part = { json: String -> Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }
        // Joins with dots an unsigned header, a payload granting the identity staff-<staff> (502
        // gives staff-502) and a fixed last segment.
        val token = part("{\"alg\":\"none\"}") + "." + part("{\"grants\":{\"identity\":\"staff-$staff\"}}") + ".staff"
        // Creates the client, fetches the conversation by its id, then builds and sends the
        // message, each step running in the previous step's success callback. The call returns
        // before the message is sent, so callers must wait on the receiving side.
        ConversationsClient.create(app, token, ConversationsClient.Properties.newBuilder().createProperties(), object : CallbackListener<ConversationsClient> {
            override fun onSuccess(result: ConversationsClient) = result.getConversation(conversation, object : CallbackListener<Conversation> {
                override fun onSuccess(result: Conversation) = result.prepareMessage().setBody(text).buildAndSend(object : CallbackListener<Message> {
                    override fun onSuccess(result: Message) {}
                })
            })
        })
    }

    @Test
    fun aNewChatWithANutritionistSendsAndReceivesMessages() {
        val list = openChat()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rv_main_chat)
        // the professionals' tab (the categories with staff at her centre, once loaded), then the nutritionists (row 2, after the header and the trainers)
        waitFor { list.viewModel.professionalCategories.isNotEmpty() }
        row(rows, 0).findViewById<TabLayout>(R.id.tabs_my_chat).getTabAt(1)!!.select()
        waitFor { list.tabState?.professionalCategories?.isNotEmpty() == true }
        assertEquals(listOf("Entrenadores", "Nutricionistas"), list.tabState!!.professionalCategories.map { it.name })
        row(rows, 2).performClick()
        waitFor { screen() is ProfessionalForNewChatFragment }
        // Diego, the centre's nutritionist (row 1, after the search header): no chat with him yet, so one is started
        val staff = screen()!!.requireView().findViewById<RecyclerView>(R.id.rv_professional_for_new_chat)
        row(staff, 1).findViewById<View>(R.id.iv_professional_to_conversation_icon).performClick()
        // peekNextStartedActivity leaves the intent in place; nextStartedActivity then takes it,
        // so a later check sees only newer starts.
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, opened.component!!.className)
        val conversations = runBlocking { GlobalContext.get().get<ConversationActiveRepository>().getConversationsActive(true) }
        assertTrue((conversations as Result.Success).value.any { it.idConversation == "CH1001S502" && it.name == "Diego Paredes" })

        // the conversation: Ana writes, Diego answers
        val activity = Robolectric.buildActivity(ConversationActivity::class.java, opened).setup().get()
        val nav = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        waitFor { (nav.childFragmentManager.primaryNavigationFragment as? ConversationFragment)?.messagesAdapter != null }
        val conversation = nav.childFragmentManager.primaryNavigationFragment as ConversationFragment
        activity.findViewById<EditText>(R.id.et_message_input).setText("Hola Diego, ¿me ayudas con la dieta?")
        activity.findViewById<View>(R.id.iv_send_message).performClick()
        // The adapter holds one message once the member's own is in it; the input is then expected
        // to be cleared.
        waitFor { conversation.messagesAdapter!!.messages.size == 1 }
        assertEquals("", activity.findViewById<EditText>(R.id.et_message_input).text.toString())
        staffWrites(502, "CH1001S502", "Claro, Ana: mañana lo vemos.")
        // The second message can arrive only through the app's client, since staffWrites sends it
        // from another one.
        waitFor { conversation.messagesAdapter!!.messages.size == 2 }
        assertEquals(listOf("Hola Diego, ¿me ayudas con la dieta?" to "member-1001", "Claro, Ana: mañana lo vemos." to "staff-502"),
            conversation.messagesAdapter!!.messages.map { it.message to it.idAuthor })
        // the app opened again: the chat tab lists the conversation with Diego's answer (stubs/twilio told stubs/server of it)
        val inbox = openChat().requireView().findViewById<RecyclerView>(R.id.rv_main_chat)
        // shown finds a view showing the text; searching from its parent for the name checks that
        // the answer and the name sit in the same row.
        assertTrue(shown(shown(inbox, "Claro, Ana: mañana lo vemos.")!!.parent as View, "Diego Paredes") != null)
    }

    @Test
    fun theHeadersQrWalletAndSettingsOpenTheirScreens() {
        val list = openChat()
        val header = row(list.requireView().findViewById(R.id.rv_main_chat), 0)
        header.findViewById<View>(R.id.iv_left_assistant).performClick()
        // Each nextStartedActivity takes the start caused by the click just before it.
        assertEquals(QrActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        header.findViewById<View>(R.id.btn_wallet).performClick()
        assertEquals(WalletActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        header.findViewById<View>(R.id.iv_right_assistant).performClick()
        waitFor { screen() is MainSettingsFragment }
    }
}
