/*
 * Metric only when centimetersText equals "cm" exactly; "CM" or "cm " count as not metric.
 */
package app.dispatch

import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

/** Whether the centre uses the metric system (lengths in "cm"). */
object RegionalUnits {
    fun isMetric(config: RegionalConfigurationDataSettings): Boolean = RegionalConfigs.matches(config, "regionalConfig", "cm")
}
