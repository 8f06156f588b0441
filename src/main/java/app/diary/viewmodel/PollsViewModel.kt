package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.Result
import repository.polls.PollsRepository

/**
 * A [ViewModel] that handles answering and skipping polls.
 *
 * It keeps the list of active polls, publishes the current one and sends the event when a poll is
 * answered or skipped.
 *
 * It also has a function in order to remove polls when user answers or skips them.
 *
 * @property currentPoll Holds the poll currently shown to the user.
 * @property pollList List of active polls.
 * @property pollsRepositoryImpl Handles network polls' operations.
 */
class PollsViewModel constructor(val pollsRepositoryImpl: PollsRepository) :
    ViewModel() {

    var skippedPollId: Int = 0
    var pendingAnswer: ParamsAnswerPoll? = null

    /** LiveData */
    val currentPoll = SingleLiveEvent<PollDataItem>()
    var pollList: ArrayList<PollDataItem> = arrayListOf<PollDataItem>()
    val answerStatus = SingleLiveEvent<Boolean>()
    val skipStatus = SingleLiveEvent<Boolean>()
    val wantPollsStatus = SingleLiveEvent<Boolean>()
    val noMorePolls = SingleLiveEvent<Boolean>()

    /**
     * Function to remove skipped or answered polls from LiveData of current and pollList.
     * If no more polls are available, [noMorePolls] is notified.
     *
     * @param pollId The id of the poll to remove from pollList.
     */
    fun removePoll(pollId: Int) {
        // Only the first poll with this id is removed, and an unknown id removes nothing. The
        // break right after remove is required, because iterating the modified list further throws
        // ConcurrentModificationException.
        for (item in pollList) {
            if (item.idPoll == pollId) {
                pollList.remove(item)
                break
            }
        }
        // The head of the remaining list becomes the current poll. An empty list fires noMorePolls
        // instead.
        if (pollList.size > 0) {
            currentPoll.value = pollList[0]
        } else {
            noMorePolls.value = true
        }
    }

    /** Looks for the member's active polls (SearchPollActiveJob): the first becomes [currentPoll], or null. */
    fun searchPollActive() {
        viewModelScope.launch { SearchPollActiveJob(this@PollsViewModel).run() }
    }

    /** Sends whether the member wants polls and keeps it when the server accepts (ChangeWantPollsJob). */
    fun changeWantPolls(wantPolls: Boolean) {
        viewModelScope.launch { ChangeWantPollsJob(this@PollsViewModel, wantPolls).run() }
    }

    /**
     * Function that invokes a job to answer poll without interrupt the main thread.
     *
     * @param paramsAnswerPoll The answer of the poll.
     */
    fun answerPoll(paramsAnswerPoll: ParamsAnswerPoll) {
        // Stored before the request, so it keeps this answer even if the call fails.
        pendingAnswer = paramsAnswerPoll
        viewModelScope.launch {
            // The repository call runs on IO. The result is handled back on the main thread, where
            // LiveData values may be set.
            val resultData = withContext(Dispatchers.IO) {
                pollsRepositoryImpl.answerPoll(paramsAnswerPoll)
            }
            // Success never sets answerStatus. It shows up as the next poll or as noMorePolls.
            if (resultData is Result.Success) {
                removePoll(paramsAnswerPoll.idPoll)
            } else if (resultData is Result.Failure) {
                answerStatus.value = false
            }
        }
    }

    /**
     * Function that invokes a job to skip poll without interrupt the main thread.
     *
     * @param pollId The id of the poll to skip.
     */
    fun skipPoll(pollId: Int) {
        skippedPollId = pollId
        viewModelScope.launch {
            val resultData = withContext(Dispatchers.IO) {
                pollsRepositoryImpl.skipPoll(pollId)
            }
            if (resultData is Result.Success) {
                removePoll(pollId)
            } else if (resultData is Result.Failure) {
                skipStatus.value = false
            }
        }
    }
}
