/*
 * Exposes the schedule repository and diaryActivityLiveData for DiaryDataRequest, which the use
 * case launches in viewModelScope. Each call starts a new request, and overlapping requests post
 * in the order they complete.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.home.ScheduleTaskRepository
import app.tasks.SingleLiveEvent
import kotlinx.coroutines.launch
import com.zalnerix.common.entities.api.home.DiaryActivityData

class YourDiaryViewModel constructor(
    val getSheduleTaskRepository: ScheduleTaskRepository
) : ViewModel() {

    val diaryActivityLiveData = SingleLiveEvent<DiaryActivityData?>()

    /** Loads the member's next activities into [diaryActivityLiveData] (DiaryDataRequest). */
    fun getDiaryActivitiesUseCase() {
        viewModelScope.launch { DiaryDataRequest(this@YourDiaryViewModel)(this) }
    }

}
