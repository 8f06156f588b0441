package app.diary.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangeWantPollsJob(private val pollsViewModel: PollsViewModel, private val wantPolls: Boolean) {

    /** Executes the business logic of job */
    suspend fun run() {
        val resultData: Result<*> = withContext(Dispatchers.IO) {
            pollsViewModel.pollsRepositoryImpl.changeWantPolls(wantPolls)
        }
        // The preference is saved only after the server accepts the change, so a failed call
        // leaves the stored value as it was.
        if (resultData is Result.Success<*>) {
            val preferences = pollsViewModel.pollsRepositoryImpl.settingsPreferences
            preferences.prefs.edit().putBoolean(
                preferences.wantPollsKey, wantPolls
            ).apply()
            pollsViewModel.wantPollsStatus.value = true
        } else if (resultData is Result.Failure) {
            pollsViewModel.wantPollsStatus.value = false
        }
    }
}
