package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import healthtest.HealthTestRepository

class MeasureUnitViewModel(
    private val loginRepository: LoginRepository,
    private val settingsRepository: SettingsRepository,
    private val healthTestRepository: HealthTestRepository
) : ViewModel() {

    val state = SingleLiveEvent<CooperTestCompleteData>()

    /**
     * Imperial is assumed whenever the label is anything other than exactly "cm". A different case
     * or extra spacing also counts as imperial.
     */
    fun usesImperialUnits(): Boolean {
        val regional = settingsRepository.getRegionalConfiguration()
        return regional.centimetersText != "cm"
    }
}
