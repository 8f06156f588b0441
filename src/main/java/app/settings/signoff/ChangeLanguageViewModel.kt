/*
 * Drives a language picker that shares the languages list and selectedCode across its methods.
 * requestLanguageList loads the languages on the IO dispatcher and flags the current language as
 * selected. It then publishes the list, or a generic error message if loading fails.
 * selectLanguage, called through ChangeLanguageListener, moves the selected flags and enables
 * saving only when the choice differs from the current language. saveLanguage maps the selected
 * code to its language id, saves it, and then refreshes and stores the settings before reporting
 * the result. The list must load first, or selection and saving find no match.
 */
package app.settings.signoff

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.random.CoroutineLauncher
import app.repository2.ChangeLanguageRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.LanguageDataSettings
import com.zalnerix.common.entities.api.SettingsData
import app.result.Result
import ig.ChangeLanguageListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChangeLanguageViewModel(
    val context: Context,
    val changeLanguageRepository: ChangeLanguageRepository,
    val settingsRepository: SettingsRepository
) : ViewModel(), ChangeLanguageListener {
    val languagesLiveData = SingleLiveEvent<ArrayList<LanguageDataSettings>>()
    val errorLiveData = SingleLiveEvent<String>()
    val saveEnabledLiveData = SingleLiveEvent<Boolean>()
    val saveResultLiveData = SingleLiveEvent<Boolean>()

    var languages: ArrayList<LanguageDataSettings>? = null
    var selectedCode: String? = null

    override fun selectLanguage(code: String) {
        selectedCode = code

        // Before the list has loaded, languages is null, so nothing is flagged or published,
        // although selectedCode is still stored.
        languages?.apply {
            forEach { languageData ->
                languageData.selected = languageData.codeLanguage == code
            }

            // Choosing the language already in use disables saving: with a current code of "es",
            // choosing "es" gives false.
            saveEnabledLiveData.value = changeLanguageRepository.getCurrentLanguageCode() != selectedCode
        }
    }

    fun requestLanguageList() {
        viewModelScope.launch {
            val result = CoroutineLauncher.runOn(Dispatchers.IO) {
                changeLanguageRepository.getLanguages()
            }
            when (result) {
                is Result.Success -> {
                    languages = result.data
                    selectedCode = changeLanguageRepository.getCurrentLanguageCode()
                    languages?.apply {
                        forEach { languageData ->
                            languageData.selected = selectedCode == languageData.codeLanguage
                        }
                        languagesLiveData.value = this
                    }
                }

                else -> {
                    errorLiveData.value = context.getString(R.string.txt_generic_error_message)
                }
            }
        }
    }

    fun saveLanguage() {
        viewModelScope.launch {
            val result = CoroutineLauncher.runOn(Dispatchers.IO) {
                // -1 when no listed language matches the selected code
                var idSelected = -1
                languages?.apply {
                    for (languageData in this) {
                        if (languageData.codeLanguage == selectedCode.orEmpty()) {
                            idSelected = languageData.id
                            break
                        }
                    }
                }
                // The id lookup runs inside the IO block, so the shared list is read off the main
                // thread before the id is passed on.
                changeLanguageRepository.saveLanguages(idSelected)
            }
            if (result is Result.Success) {
                // getSettings and saveSettings run in the coroutine's own context rather than
                // through runOn. Neither their failure nor their result changes the true that is
                // reported.
                val settingsResult = settingsRepository.getSettings()
                if (settingsResult is Result.Success) {
                    settingsRepository.saveSettings(settingsResult.data as SettingsData)
                }
                saveResultLiveData.value = true
            } else if (result is Result.Failure) {
                saveResultLiveData.value = false
            }
        }
    }

}
