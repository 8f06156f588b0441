package app.diary.viewmodel

import app.di3.SettingsModule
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

/** The diary's polls: searched, answered, skipped, closed and switched off, through PollsViewModel and stubs/server. */
@RunWith(RobolectricTestRunner::class)
class PollsViewModelTest : MemberSession(SettingsModule.settingsModule) {
    private lateinit var polls: PollsViewModel

    @Before
    fun loginAndSearch() {
        login()
        polls = koin()
        polls.searchPollActive()
        waitFor { polls.currentPoll.value != null }
    }

    private fun activeOnServer() =
        runBlocking { ((polls.pollsRepositoryImpl.searchPollActive() as Result.Success).value as PollData).map { it.idPoll } }

    private val fullAnswer = arrayListOf(QuestionAndAnswer("Bien", 1011, 101), QuestionAndAnswer("Más clases", 1021, 102))

    @Test
    fun answeringThePollShowsTheNextOne() {
        assertEquals(11, polls.currentPoll.value!!.idPoll)
        polls.answerPoll(ParamsAnswerPoll(11, fullAnswer))
        waitFor { polls.currentPoll.value?.idPoll == 12 }
        assertEquals(listOf(12), activeOnServer())
    }

    @Test
    fun anAnswerMissingAQuestionIsRefusedAndThePollStays() {
        polls.answerPoll(ParamsAnswerPoll(11, arrayListOf(fullAnswer[0])))
        waitFor { polls.answerStatus.value != null }
        assertEquals(false, polls.answerStatus.value)
        assertEquals(11, polls.currentPoll.value!!.idPoll)
        assertEquals(listOf(11, 12), activeOnServer())
    }

    @Test
    fun skippingEveryPollLeavesNoMorePolls() {
        polls.skipPoll(11)
        waitFor { polls.currentPoll.value?.idPoll == 12 }
        polls.skipPoll(12)
        waitFor { polls.noMorePolls.value == true }
        assertEquals(emptyList<Int>(), activeOnServer())
        polls.skipPoll(12)
        waitFor { polls.skipStatus.value != null }
        assertEquals(false, polls.skipStatus.value)
    }

    @Test
    fun closingAPollOnlyHidesItHere() {
        polls.removePoll(11)
        assertEquals(12, polls.currentPoll.value!!.idPoll)
        assertEquals(listOf(11, 12), activeOnServer())
    }

    @Test
    fun switchingPollsOffIsSavedAndStopsThem() {
        polls.changeWantPolls(false)
        waitFor { polls.wantPollsStatus.value != null }
        assertEquals(true, polls.wantPollsStatus.value)
        val preferences = koin<SettingsPreferences>()
        assertFalse(preferences.prefs.getBoolean(preferences.wantPollsKey, true))
        runBlocking { koin<SettingsRepository>().updateSettings() }
        assertEquals(false, koin<SettingsRepository>().getMemberPermission().wantPolls)
        polls.searchPollActive()
        waitFor { polls.currentPoll.value == null }
    }
}
