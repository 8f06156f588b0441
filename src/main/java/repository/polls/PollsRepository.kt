/*
 * Wraps the polls API calls in Result values and keeps the member's poll choice in settings
 * preferences. Each network method builds its URL from the notifications base string plus an
 * endpoint resource and awaits the call. Any thrown Exception becomes Result.Failure with a null
 * second argument, so callers branch on the result instead of catching.
 */
package repository.polls

import android.content.Context
import api.PollsApi
import app.prefs.SettingsPreferences
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.ParamsChangeWantPolls
import com.zalnerix.common.entities.api.polls.PollData
import app.result.Result

open class PollsRepository(
    private val context: Context,
    private val pollsApi: PollsApi,
    val settingsPreferences: SettingsPreferences,
) {

    suspend fun answerPoll(
        paramsAnswerPoll: ParamsAnswerPoll,
    ): Result<Unit> {
        return try {
            val url = context.getString(R.string.url_base_notifications) +
                    context.getString(R.string.endpoint_answer_poll)
            val call = pollsApi.answerPoll(url, paramsAnswerPoll)
            // The suspending await ends when the call completes, and any exception it throws lands
            // in the catch below.
            call.await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun changeWantPolls(
        isAcceptPolls: Boolean,
    ): Result<Unit> {
        return try {
            val url = context.getString(R.string.url_base_notifications) +
                    context.getString(R.string.endpoint_change_want_polls)
            // This only tells the server, and the local preference is left alone, since
            // updateWantsPollsPreference sets that separately.
            val call = pollsApi.changeWantPolls(url, ParamsChangeWantPolls(isAcceptPolls))
            call.await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    /** Keeps the member's choice of receiving polls, as the settings store it. */
    /** Whether the member takes polls, as the settings last stored it. */
    fun isReceivePollEnabled(): Boolean = settingsPreferences.prefs.getBoolean(settingsPreferences.wantPollsKey, false)

    fun updateWantsPollsPreference(wantPolls: Boolean) {
        // apply updates the in-memory prefs at once, so isReceivePollEnabled sees the new value,
        // but the disk write runs later and reports no failure.
        settingsPreferences.prefs.edit().putBoolean(settingsPreferences.wantPollsKey, wantPolls).apply()
    }

    suspend fun searchPollActive(): Result<PollData> {
        return try {
            val url = context.getString(R.string.url_base_notifications) +
                    context.getString(R.string.endpoint_seach_poll_active)
            val call = pollsApi.searchPollActive(url)
            val result = call.await()
            Result.Success(result)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun skipPoll(
        pollId: Int,
    ): Result<Unit> {
        return try {
            val url = context.getString(R.string.url_base_notifications) +
                    context.getString(R.string.endpoint_skip_poll, pollId)
            val call = pollsApi.skipPoll(url)
            call.await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
