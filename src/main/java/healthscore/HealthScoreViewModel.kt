/*
 * Holds three event holders for the health score screen: info shown, loading and the
 * HealthScoreData result, next to the injected InfoMessagePreferences.
 */
package healthscore

import androidx.lifecycle.ViewModel
import app.prefs.InfoMessagePreferences
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreData

class HealthScoreViewModel(
    val infoMessagePreferences: InfoMessagePreferences
) : ViewModel() {

    val isInfoShown = SingleLiveEvent<Boolean>()
    val isLoading = SingleLiveEvent<Boolean>()
    val healthScoreResult = SingleLiveEvent<HealthScoreData>()
}
