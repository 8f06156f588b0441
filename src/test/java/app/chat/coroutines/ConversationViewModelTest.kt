/*
 * Exercises the chat view models against the stub server. Two ConversationViewModel instances on
 * one conversation act as two clients, so what one sends the other receives. Each test records a
 * LiveData before triggering the call, then collects its emissions with await: one by default, or
 * the count given. The file also covers the conversation history, the inbox, finding or starting a
 * chat with a staff member, and the staff search.
 */
package app.chat.coroutines

import app.ScreenTest
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import com.zalnerix.common.utils.FileStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat through its view models against stubs/server and the Twilio Conversations stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConversationViewModelTest : ScreenTest() {
    /**
     * Conversation id that the search for staff 501 must return.
     */
    private val conversation = "CH1001S501"

    @Test
    fun aMessageSentInTheConversationReachesTheOtherClient() {
        val reader = get<ConversationViewModel>(conversation)
        // Recording before connecting captures every event from the start.
        val readerEvents = record(reader.eventData)
        val received = record(reader.messageData)
        reader.connectToChat()
        assertEquals(ConversationViewModel.ConversationEvent.CHAT_CONNECTED, await(readerEvents).single())

        // a message typed before the chat is connected goes out once it is
        val writer = get<ConversationViewModel>(conversation)
        val writerEvents = record(writer.eventData)
        // Text set before connecting is held and sent once the chat connects.
        writer.pendingText = "¿Mañana a las 8?"
        writer.connectToChat()
        // The writer emits connected first, then the sent event for the pending text.
        assertEquals(listOf(ConversationViewModel.ConversationEvent.CHAT_CONNECTED, ConversationViewModel.ConversationEvent.MESSAGE_SENT),
                await(writerEvents, 2))
        // The reader's messageData carries the text and the sending member's author id.
        val message = await(received).single()!!
        assertEquals("¿Mañana a las 8?" to "member-1001", message.message to message.idAuthor)
    }

    @Test
    fun aPickedFileIsSentAsTheMessagesMedia() {
        val reader = get<ConversationViewModel>(conversation)
        val received = record(reader.messageData)
        val connected = record(reader.eventData)
        reader.connectToChat()
        await(connected)
        // A temporary PDF with some text, passed on as a file URI.
        val file = java.io.File.createTempFile("plan", ".pdf").apply { writeText("semana 1") }

        val writer = get<ConversationViewModel>(conversation)
        // errorData reports the file check as a pair whose first part is the FileStatus.
        val checks = record(writer.errorData)
        writer.sendTempFile(android.net.Uri.fromFile(file))
        assertEquals(FileStatus.FILE_SUCCESS, await(checks).single()!!.first)
        // The reader receives one message with the file as its single media item.
        assertEquals(1, await(received).single()!!.media.size)
    }

    @Test
    fun theHistoryAndTheInboxComeFromTheChatServer() {
        val viewModel = get<ConversationViewModel>(conversation)
        val history = record(viewModel.conversationData)
        viewModel.loadLastMessages(conversation, null, null)
        // Authors in the order the history returns them.
        assertEquals(listOf("staff-501", "member-1001", "staff-501"), await(history).single()!!.messages.map { it.idAuthor })
        viewModel.loadLastMessages("CH1002S501", null, null)
        // A conversation without history makes the second emission null.
        assertNull(await(history, 2)[1])

        val chats = get<MyChatViewModel>()
        val inbox = record(chats.conversationsActiveLiveData)
        chats.initData()
        // The inbox must hold exactly one active conversation.
        val active = await(inbox).single()!!.single()
        assertEquals(listOf("Carla Mendoza", "Claro, pásalo al jueves."), listOf(active.name, active.lastMessage))
        assertTrue(active.isNewMessage)
    }

    @Test
    fun aNewChatOpensOnlyWithTheMembersCentreStaff() {
        // An empty staff list is enough here, since only the conversation lookups are used.
        val viewModel = get<ProfessionalForNewChatViewModel>(listOf<ProfessionalForNewChat>())
        val existing = record(viewModel.conversationActiveState)
        val created = record(viewModel.newConversationState)

        viewModel.searchConversationWithStaffProfessional(501)
        // The search emits a pair whose second part is the existing conversation.
        assertEquals(conversation, await(existing).single()!!.second!!.idConversation)

        // none yet with 502: the search ends without a conversation, and one is started
        viewModel.searchConversationWithStaffProfessional(502)
        // The second emission pairs true with no conversation.
        assertEquals(true to null, await(existing, 2)[1])
        viewModel.newConversationWithStaff(502, 1)
        assertEquals(true to "CH1001S502", await(created).single()!!.let { it.first to it.second?.idConversation })
        // Starting one with staff 601 emits false and no conversation.
        viewModel.newConversationWithStaff(601, 2)
        assertEquals(false to null, await(created, 2)[1])
    }

    @Test
    fun staffAreSearchedByNameOrCategory() {
        val staff = listOf(ProfessionalForNewChat("Carla Mendoza", "Entrenadores", null, 501, 1),
                ProfessionalForNewChat("Diego Paredes", "Nutricionistas", null, 502, 1))
        // Built directly with two staff members, so the search has a known list.
        val viewModel = ProfessionalForNewChatViewModel(staff, get())
        val found = record(viewModel.professionalsLiveData)
        // The query matches regardless of case, and only staff 502's category contains it.
        viewModel.searchProfessionals("nutri")
        // An empty query brings back the full list.
        viewModel.searchProfessionals("")
        assertEquals(listOf(listOf(502), listOf(501, 502)), await(found, 2).map { list -> list!!.map { it.idUser } })
    }
}
