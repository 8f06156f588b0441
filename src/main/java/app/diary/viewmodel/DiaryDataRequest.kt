/*
 * Loads the scheduled diary activities on the IO dispatcher and posts them to
 * diaryActivityLiveData. Every non-Success result, Error included, sets it to null, unlike the
 * assistant and training-plan requests.
 */
package app.diary.viewmodel

import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiaryDataRequest(private val viewModel: YourDiaryViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val response = withContext(Dispatchers.IO) { viewModel.getSheduleTaskRepository.getScheduleTask() }
        when (response) {
            is Result.Success -> viewModel.diaryActivityLiveData.value = response.data
            else -> viewModel.diaryActivityLiveData.value = null
        }
    }
}
