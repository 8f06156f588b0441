/*
 * Supplies a center selection screen with the saved center read from preferences and the list of
 * centers loaded through CentersRepository, and reports center errors to Crashlytics. getCenters
 * fetches the list on the IO dispatcher. It then sets centers on the scope's dispatcher, but only
 * when the fetch succeeds.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.CentersRepository
import app.result.Result
import app.tasks.SingleLiveEvent
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectMyCenterViewModel(
    private val context: Context,
    val centersRepository: CentersRepository
) : ViewModel() {

    val centers = SingleLiveEvent<CentersDataList>()
    val centersUpdates = SingleLiveEvent<CentersDataList>()

    fun getSavedCenterData(): CentersData {
        val selectedCenterPreferences = centersRepository.selectedCenterPreferences
        // The stored center id is converted with toInt before CentersData is built, while the name
        // and address are passed through as read.
        return CentersData(
                selectedCenterPreferences.getCenterId().toInt(),
                selectedCenterPreferences.getCenterName(),
                selectedCenterPreferences.getCenterAddress()
        )
    }

    fun reportCenterError(e: Exception) {
        // The custom keys hold the idTgCustom string resource and the selected center's id and
        // name, so a recorded exception can be matched to that center.
        val keys = mapOf(
                "idTgCustom" to context.getString(R.string.idTgCustom),
                "idCenter" to centersRepository.getSelectedCenterId(),
                "centerName" to centersRepository.getSelectedCenterName()
        )
        val crashlytics = FirebaseCrashlytics.getInstance()
        val customKeys = CustomKeysAndValues.Builder()
        for ((key, value) in keys) {
            customKeys.putString(key, value)
        }
        // The keys are set before recordException so that they are attached to this report.
        crashlytics.setCustomKeys(customKeys.build())
        crashlytics.recordException(e)
    }

    fun getCenters() {
        viewModelScope.launch {
            val resultGetCenters = withContext(Dispatchers.IO) {
                return@withContext centersRepository.getListCenters()
            }
            if (resultGetCenters is Result.Success) {
                centers.value = resultGetCenters.data
            } else if (resultGetCenters is Result.Failure) {
                // errors are ignored
            }
        }
    }
}
