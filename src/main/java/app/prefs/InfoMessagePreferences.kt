/*
 * Opens a private store and names ten keys, one for each info message. Callers read and write the
 * values directly through prefs, because this class defines no getters, setters or defaults for
 * them.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class InfoMessagePreferences(appContext: Context) {

    val prefs: SharedPreferences =
        appContext.getSharedPreferences("InfoMessagePreferences", Context.MODE_PRIVATE)

    val showHealthScoreKey = "InfoMessagesPreferences_ShowInfoHealthScore"
    val showMeasurementsKey = "InfoMessagesPreferences_ShowInfoMeasurements"
    val showFlexibilityKey = "InfoMessagesPreferences_ShowInfoFlexibility"
    val showCooperKey = "InfoMessagesPreferences_ShowInfoCooper"
    val showRockportKey = "InfoMessagesPreferences_ShowInfoRockport"
    val showVo2Key = "InfoMessagesPreferences_ShowInfoVO2"
    val showStrengthKey = "InfoMessagesPreferences_ShowInfoStrength"
    val showBloodPressureKey = "InfoMessagesPreferences_ShowInfoBloodPressure"
    val showBelriMexKey = "InfoMessagesPreferences_ShowInfoBelriMex"
    val showSessionsPercentKey = "InfoMessagesPreferences_ShowSessionsPercent"

}
