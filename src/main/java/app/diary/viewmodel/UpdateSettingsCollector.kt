/*
 * Runs the settings update on Dispatchers.IO and converts its Result into a Boolean back on the
 * caller's dispatcher.
 */
package app.diary.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("RedundantSuspendModifier")
internal suspend fun MainDiaryViewModel.updateSettingsCollector() {
    val result = withContext(Dispatchers.IO) { settingsRepository.updateSettings() }
    settingsSaved.value = result is Result.Success
}
