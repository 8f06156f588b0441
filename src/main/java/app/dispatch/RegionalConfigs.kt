package app.dispatch

import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

/** The centre's regional units. */
object RegionalConfigs {

    /** Whether the centre measures lengths in [unit] ("cm" for the metric system); [name] names the settings passed. */
    @JvmStatic
    fun matches(settings: RegionalConfigurationDataSettings, name: String, unit: String): Boolean =
        settings.centimetersText == unit
}
