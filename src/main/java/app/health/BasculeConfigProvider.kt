package app.health

import android.content.Context
import app.prefs.BasculeConfigPreferences
import app.repository2.CentersRepository
import app.repository2.SettingsRepository
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import common.ScaleLimits
import java.time.LocalDate
import java.time.Period

class BasculeConfigProvider(
    private val context: Context,
    private val centersRepository: CentersRepository,
    val basculeConfigPreferences: BasculeConfigPreferences,
    private val settingsRepository: SettingsRepository,
) {


    /**
     * Each field comes from its own getPersonalData() call.
     */
    /** The scale's profile is offered only where the centre has the Bluetooth scale. */
    fun isBasculeConfigEnabled(): Boolean = settingsRepository.getCenterSettingAndPermission().centerPermission.isActiveBtScale

    fun getConfig(): BasculeConfig {
        return BasculeConfig(
            birthdate = settingsRepository.getPersonalData().birthdate,
            height = settingsRepository.getPersonalData().height,
            gender = settingsRepository.getPersonalData().gender,
            activityLevel = settingsRepository.getPersonalData().activityLevel
        )
    }

    /** Whole years since the birthdate (yyyy-MM-dd...), 0 when there is none. */
    fun getAge(): Int {
        val birthdate = getConfig().birthdate?.take(10) ?: return 0
        return Period.between(LocalDate.parse(birthdate), LocalDate.now()).years
    }

    /** The scale can measure the body composition only for a profile with a height it knows, an age of 5 or more and a gender. */
    fun isValidMeasurement(): Boolean {
        val config = getConfig()
        return config.height in ScaleLimits.HEIGHT_RANGE && getAge() >= 5 && config.gender != null
    }

}
