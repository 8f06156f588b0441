/*
 * Loads the member's personal data for the settings screen and reads the stored regional
 * configuration. personalData fetches on the IO dispatcher. It posts the value to personalData on
 * Success, or a generic error text on Failure, while Error posts nothing. getRegionalConfiguration
 * parses the JSON saved in settings preferences synchronously on the calling thread.
 */
package app.settings.signoff

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.PersonalDataRepositoryImpl
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import com.google.gson.Gson
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.PersonalData
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonalInformationSettingsViewModel(
    private val context: Context,
    private val settingsRepository: SettingsRepository,
    private val personalDataRepositoryImpl: PersonalDataRepositoryImpl
) : ViewModel() {

    val personalData = SingleLiveEvent<PersonalData>()
    val errorMessage = SingleLiveEvent<String>()

    /**
     * A new Gson instance parses on every call and nothing is cached, so each call re-reads the
     * stored preference.
     */
    fun getRegionalConfiguration(): RegionalConfigurationDataSettings {
        return Gson()
            .fromJson(
                personalDataRepositoryImpl.settingsPreferences.getRegionalConfig(),
                RegionalConfigurationDataSettings::class.java
            )
    }

    fun personalData() {
        viewModelScope.launch {

            val resultPersonalData = withContext(Dispatchers.IO) {
                personalDataRepositoryImpl.getPersonalData()
            }

            when (resultPersonalData) {
                is Result.Success -> {
                    personalData.value = resultPersonalData.value
                }
                is Result.Failure -> {
                    // The same text is shown for every failure cause, and the exception carried by
                    // the Failure is not used.
                    errorMessage.value = context.getString(R.string.txt_generic_error_message)
                }
                is Result.Error -> Unit
            }
        }
    }
}
