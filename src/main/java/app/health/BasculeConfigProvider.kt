package app.health

import android.content.Context
import app.prefs.BasculeConfigPreferences
import app.repository2.CentersRepository
import app.repository2.SettingsRepository
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig

internal class BasculeConfigProvider(
    private val context: Context,
    private val centersRepository: CentersRepository,
    private val basculeConfigPreferences: BasculeConfigPreferences,
    private val settingsRepository: SettingsRepository,
) {


    /**
     * Each field comes from its own getPersonalData() call. If height is a floating type, toInt()
     * truncates: 175.9 becomes 175.
     */
    fun getBasculeConfig(): BasculeConfig {
        return BasculeConfig(
            birthdate = settingsRepository.getPersonalData().birthdate,
            height = settingsRepository.getPersonalData().height.toInt(),
            gender = settingsRepository.getPersonalData().gender,
            levelExercise = settingsRepository.getPersonalData().activityLevel
        )
    }

}
