/*
 * Loads Cooper test data into state by launching CooperDataRequestJob in viewModelScope, which
 * cancels the job when the view model is cleared. It also reports the unit choice from regional
 * settings.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import kotlinx.coroutines.launch
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import healthtest.HealthTestRepository

class MeasureUnitViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository
) : ViewModel() {

    val state = SingleLiveEvent<CooperTestCompleteData>()

    fun loadTestData(context: Context) {
        viewModelScope.launch { CooperDataRequestJob(this@MeasureUnitViewModel, context).execute(this) }
    }

    /**
     * True whenever centimetersText is anything but exactly lowercase "cm", so "CM" also counts as
     * imperial.
     */
    fun usesImperialUnits(): Boolean {
        val regional = settingsRepository.getRegionalConfiguration()
        return regional.centimetersText != "cm"
    }
}
