package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.home.ScheduleTaskRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.home.DiaryActivityData

class YourDiaryViewModel constructor(
    val getSheduleTaskRepository: ScheduleTaskRepository
) : ViewModel() {

    /**
     * Null here means the schedule request failed.
     */
    val diaryActivityLiveData = SingleLiveEvent<DiaryActivityData?>()

}
