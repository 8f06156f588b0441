/*
 * Drives the centre picker and the step after it. It loads the member's centres, filters them by
 * name, reports exceptions to Crashlytics with centre details, and fetches settings to decide
 * which screen comes next. Each repository call runs on the IO dispatcher inside viewModelScope,
 * and its outcome is posted as a one-shot event. Failures surface as a generic error string and
 * routing surfaces as a ScreenType.
 */
package app.login.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.ScreenType
import app.repository2.CentersRepository
import app.repository2.SettingsRepository
import app.result.Result
import app.tasks.SingleLiveEvent
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectorCenterViewModel(
    private val context: Context,
    val centersRepository: CentersRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    var selectedCenter: CentersData? = null
    val centers = SingleLiveEvent<ArrayList<CentersData>>()
    val filteredCenters = SingleLiveEvent<ArrayList<CentersData>>()

    val navigationEvent = SingleLiveEvent<ScreenType>()
    val errorMessage = SingleLiveEvent<String>()

    /** The member's centres, from the server (which also keeps them in the login preferences). */
    fun loadCenters() {
        // Any result other than Success, Error included, becomes the generic error message.
        viewModelScope.launch {
            when (val result = withContext(Dispatchers.IO) { centersRepository.getListCenters() }) {
                is Result.Success -> centers.value = ArrayList(result.value)
                else -> errorMessage.value = context.getString(R.string.txt_generic_error_message)
            }
        }
    }

    /** The loaded centres whose name holds the text (ignoring case); all of them for an empty text. */
    fun filterCenters(text: String) {
        // Before centres are loaded this returns without posting, leaving filteredCenters as it
        // was. Otherwise observers receive a new ArrayList built from the filter.
        val all = centers.value ?: return
        filteredCenters.value = ArrayList(all.filter { text.isEmpty() || it.name.contains(text, ignoreCase = true) })
    }

    fun reportError(e: Exception) {
        val appVersion = context.getString(R.string.idTgCustom)
        val webPageName = centersRepository.getSelectedCenterId()
        val pageUrl = centersRepository.getSelectedCenterName()
        // The three strings are the idTgCustom resource and the repository's selected centre id
        // and name. They are set as custom keys before recordException so that this report carries
        // them.
        val customProperties = mapOf(
            "idTgCustom" to appVersion,
            "idCenter" to webPageName,
            "centerName" to pageUrl
        )
        FirebaseCrashlytics.getInstance().run {
            val keysAndValues = CustomKeysAndValues.Builder()
            customProperties.entries.forEach {
                keysAndValues.putString(it.key, it.value)
            }
            setCustomKeys(keysAndValues.build())
            recordException(e)
        }
    }

    fun getUserSettings() {
        viewModelScope.launch {
            val resultSettings = withContext(Dispatchers.IO) {
                settingsRepository.getSettings()
            }
            when (resultSettings) {
                is Result.Failure -> {
                    try {
                        // The cast sits inside try, so a Failure whose error is not ErrorData
                        // lands in the catch and shows the generic message. Only code 5317 routes
                        // to VERIFY_EMAIL.
                        val error = resultSettings.error as ErrorData
                        if (error.code == 5317) {
                            navigationEvent.value = ScreenType.VERIFY_EMAIL
                        } else {
                            errorMessage.value =
                                context.getString(R.string.txt_generic_error_message)
                        }
                    } catch (e: Exception) {
                        errorMessage.value = context.getString(R.string.txt_generic_error_message)
                    }
                }
                is Result.Success -> {
                    // Settings are saved before the checks below, which read permissions and
                    // preferences back through the repository.
                    settingsRepository.saveSettings(resultSettings.data)
                    // The first matching case wins, so a temporary password goes to
                    // CHANGE_PASSWORD even when terms are unaccepted. INDUCTION needs onboarding
                    // to be active and not yet answered. For example, active and answered falls
                    // through to HOME.
                    when {
                        settingsRepository.getMemberPermission().isTemporalPassword -> {
                            navigationEvent.value = ScreenType.CHANGE_PASSWORD
                        }
                        !settingsRepository.getMemberPreferences().terms.isAcceptedLOPD -> {
                            navigationEvent.value = ScreenType.TERMS_CONDITION
                        }
                        !settingsRepository.getMemberPermission().isAnsweredOnBoarding && settingsRepository.getMemberPermission().isActiveOnBoarding -> {
                            navigationEvent.value = ScreenType.INDUCTION
                        }
                        else -> {
                            navigationEvent.value = ScreenType.HOME
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
