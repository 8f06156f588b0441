/*
 * Loads the member's diet for today, turns it into a DietTodayData and publishes it once through
 * dietTodayLiveData. The repository call runs on the IO dispatcher, and the live event is set
 * after returning to the scope's dispatcher. Observers get calorie progress on success, an error
 * code when a failure carries ErrorData, and null in the other cases.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.DietRepository
import app.repository2.SettingsRepository
import app.result.Result
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DietTodayViewModel(private val dietRepository: DietRepository, private val settingsRepository: SettingsRepository) :
    ViewModel() {

    val dietTodayLiveData = SingleLiveEvent<DietTodayData?>()

    fun canCreateDiet(): Boolean {
        return settingsRepository.getCenterSettingAndPermission().centerPermission.canMemberCreateDiet
    }

    fun requestDietToday() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The date is built from the device clock on each call, as year, month and day
                // joined by hyphens.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val date = dateFormat.format(Calendar.getInstance().time)
                return@withContext dietRepository.requestMemberDietDay(date, true, null)
            }
            // A result that is neither Success nor Failure posts nothing at all.
            if (result is Result.Success) {
                val dietDay = result.data
                if (dietDay is DietViewData && dietDay.menuDiet != null) {
                    // A dietPosition of 0 selects the workout diet, and any other value, such as
                    // 1, selects the rest diet. Only the chosen diet's completed and target kcals
                    // are passed on, each converted with toInt.
                    val dietDone = (if (dietDay.dietPosition == 0) dietDay.menuDiet!!.workoutDiet else dietDay.menuDiet!!.restDiet)
                    dietTodayLiveData.setValue(
                        DietTodayData(
                            dietDone.kcalsCompleted.toInt(),
                            dietDone.kcalsObjetive.toInt(),
                            dietDay.dietPosition,
                            dietRepository.menuDiet
                        )
                    )
                } else {
                    dietTodayLiveData.setValue(null)
                }
            } else if (result is Result.Failure) {
                val error = result.error
                if (error is ErrorData) {
                    // Only the error code is set here, so every other field keeps the default from
                    // DietTodayData.
                    dietTodayLiveData.setValue(DietTodayData(codeError = error.code))
                } else {
                    dietTodayLiveData.setValue(null)
                }

            }
        }
    }
}
