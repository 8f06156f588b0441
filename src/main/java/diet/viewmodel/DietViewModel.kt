/*
 * Runs diet-screen requests on a background coroutine and publishes each outcome through one-shot
 * live events that a screen observes. Each public method launches in GlobalScope, where it calls
 * DietRepository on Dispatchers.IO, and then posts the result with postValue, so observers see it
 * some time after the method has returned. getMemberDietDay and processDietViewData share dietData
 * and lopdRequired, and each call to either posts to exactly one of them. processDietViewData also
 * stores the menu in the repository before publishing.
 */
package diet.viewmodel

import androidx.lifecycle.ViewModel
import app.repository2.DietRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.Intake
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DietViewModel(
    val settings: SettingsRepository,
    private val dietRepository: DietRepository
) : ViewModel() {

    val lopdRequired = SingleLiveEvent<Boolean>()
    val loading = SingleLiveEvent<Boolean>()
    val dietData = SingleLiveEvent<DietViewData?>()
    val intakeValidation = SingleLiveEvent<Pair<Boolean, Int>>()
    val intakeUpdate = SingleLiveEvent<Pair<Int, Intake>>()
    val diet = SingleLiveEvent<Diet>()

    /**
     * Every outcome except the consent error posts null to dietData, so observers must read null
     * as a failed load rather than an empty day. forceRefresh and intakeIndex go to the repository
     * unchanged.
     */
    fun getMemberDietDay(date: String, forceRefresh: Boolean = true, intakeIndex: Int? = null) {
        GlobalScope.launch {
            val response = withContext(Dispatchers.IO) {
                dietRepository.requestMemberDietDay(date, forceRefresh, intakeIndex)
            }
            when (response) {
                is Result.Success -> {
                    // The safe cast means a success whose data is not DietViewData is also
                    // published as null.
                    dietData.postValue(response.data as? DietViewData)
                }
                is Result.Failure -> {
                    val errorData = response.error
                    // Error code 6006 means the LOPD consent has to be requested first
                    if (errorData is ErrorData && errorData.code == 6006) {
                        lopdRequired.postValue(true)
                    } else {
                        dietData.postValue(null)
                    }
                }
                is Result.Error -> dietData.postValue(null)
            }
        }
    }

    fun processDietViewData(data: DietViewData) {
        GlobalScope.launch {
            if (data.requestLOPD) {
                lopdRequired.postValue(true)
            } else {
                // The menu is stored before dietData is posted, so the repository already holds it
                // when observers react to the new data.
                dietRepository.menuDiet = data.menuDiet
                dietData.postValue(data)
            }
        }
    }

    fun validateIntake(intakeIndex: Int, forceRefresh: Boolean, validateRange: Boolean) {
        GlobalScope.launch {
            val response = withContext(Dispatchers.IO) {
                dietRepository.validateIntake(intakeIndex, forceRefresh, validateRange)
            }
            // Only success versus any other result is reported. The index lets observers match the
            // answer to the intake they asked about; for example, Pair(false, 2) means intake 2
            // was not validated.
            intakeValidation.postValue(Pair(response is Result.Success, intakeIndex))
        }
    }

    /**
     * Asks for another dish in place of the intake at intakeIndex; observers get the index and the new intake, or null
     * when the change failed.
     */
    fun chooseOtherIntake(intakeIndex: Int, isWorkoutDiet: Boolean) {
        GlobalScope.launch {
            val response = withContext(Dispatchers.IO) {
                dietRepository.changeIntake(intakeIndex, isWorkoutDiet)
            }
            intakeUpdate.postValue(if (response is Result.Success) Pair(intakeIndex, response.data) else null)
        }
    }
}
