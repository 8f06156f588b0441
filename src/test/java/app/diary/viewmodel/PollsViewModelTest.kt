/*
 * Tests the diary's polls against the test server through PollsViewModel. Every test starts with
 * the active poll already shown, then answers, skips or opts out, and waits on the view model's
 * LiveData before asserting. activeOnServer reads the active poll ids straight from the
 * repository, so each test checks both what the screen holds and what the server kept.
 */
package app.diary.viewmodel

import app.ScreenTest
import app.prefs.SettingsPreferences
import app.repository2.SettingsRepository
import app.result.Result
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollData
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The diary's polls: an answer refused, skipped until none is left, switched off; through PollsViewModel and stubs/server. */
@RunWith(RobolectricTestRunner::class)
class PollsViewModelTest : ScreenTest() {
    private lateinit var polls: PollsViewModel

    @Before
    fun search() {
        // Each test starts only once the first active poll (id 11 in the seeded data) is current,
        // so the actions below have a poll to work on.
        polls = get()
        polls.searchPollActive()
        waitFor { polls.currentPoll.value != null }
    }

    /**
     * Skips the view model and casts the repository result to Success and PollData, so a failed
     * request fails the test with a cast error instead of giving an empty list.
     */
    private fun activeOnServer() =
        runBlocking { ((polls.pollsRepositoryImpl.searchPollActive() as Result.Success).value as PollData).map { it.idPoll } }

    @Test
    fun anAnswerMissingAQuestionIsRefusedAndThePollStays() {
        // Poll 11 is sent with a single answer. The server refuses it, so the status is false,
        // poll 11 stays current and both polls stay active.
        polls.answerPoll(ParamsAnswerPoll(11, arrayListOf(QuestionAndAnswer("Bien", 1011, 101))))
        waitFor { polls.answerStatus.value != null }
        assertEquals(false, polls.answerStatus.value)
        assertEquals(11, polls.currentPoll.value!!.idPoll)
        assertEquals(listOf(11, 12), activeOnServer())
    }

    @Test
    fun skippingEveryPollLeavesNoMorePolls() {
        polls.skipPoll(11)
        // Skipping 11 moves the view model on to poll 12. Skipping 12 then leaves none, and the
        // server's active list is empty.
        waitFor { polls.currentPoll.value?.idPoll == 12 }
        polls.skipPoll(12)
        waitFor { polls.noMorePolls.value == true }
        assertEquals(emptyList<Int>(), activeOnServer())
        // Skipping 12 again, after it has already gone, publishes false.
        polls.skipPoll(12)
        waitFor { polls.skipStatus.value != null }
        assertEquals(false, polls.skipStatus.value)
    }

    @Test
    fun switchingPollsOffIsSavedAndStopsThem() {
        // Opting out publishes true, writes false under the want-polls key and reaches the server.
        polls.changeWantPolls(false)
        waitFor { polls.wantPollsStatus.value != null }
        assertEquals(true, polls.wantPollsStatus.value)
        val preferences = get<SettingsPreferences>()
        assertFalse(preferences.prefs.getBoolean(preferences.wantPollsKey, true))
        // Settings are fetched again first, so the permission read below reflects what the server
        // now holds.
        runBlocking { get<SettingsRepository>().updateSettings() }
        assertEquals(false, get<SettingsRepository>().getMemberPermission().wantPolls)
        polls.searchPollActive()
        // currentPoll was set during setup, so waiting for null shows that the new search found no
        // poll.
        waitFor { polls.currentPoll.value == null }
    }
}
