package app.diary.viewmodel

import app.result.Result
import com.zalnerix.common.entities.api.polls.PollData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchPollActiveJob(private val pollsViewModel: PollsViewModel) {

    /** Executes the business logic of job */
    suspend fun run() {
        val resultData: Result<*> = withContext(Dispatchers.IO) {
            pollsViewModel.pollsRepositoryImpl.searchPollActive()
        }
        if (resultData is Result.Success<*>) {
            val pollData = resultData.data as PollData
            // An empty result and a failure both publish null, so observers cannot tell them
            // apart.
            if (pollData.size > 0) {
                // New polls are appended to any already in pollList, and the first entry becomes
                // current.
                pollsViewModel.pollList.addAll(pollData)
                pollsViewModel.currentPoll.value = pollsViewModel.pollList[0]
            } else {
                pollsViewModel.currentPoll.value = null
            }
        } else if (resultData is Result.Failure) {
            pollsViewModel.currentPoll.value = null
        }
    }
}
