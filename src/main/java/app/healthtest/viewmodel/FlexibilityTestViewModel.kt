/*
 * Gives the flexibility screen its repositories and its result as a single-delivery event.
 * getMyFlexibilityTest launches a FlexibilityDataRequest in viewModelScope, which reads this
 * instance's repositories and writes flexibilityLiveData. usesNonCentimeterUnits only consults the
 * regional configuration.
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

class FlexibilityTestViewModel(
  val loginRepository: LoginRepository,
  val settingsRepository: SettingsRepository,
  val healthTestRepository: HealthTestRepository
) : ViewModel() {

  val flexibilityLiveData = SingleLiveEvent<FlexibilityTestCompleteData>()

  fun getMyFlexibilityTest(context: Context) {
    viewModelScope.launch { FlexibilityDataRequest(this@FlexibilityTestViewModel, context).request() }
  }

  fun usesNonCentimeterUnits(): Boolean {
    with(settingsRepository.getRegionalConfiguration()) {
      // Any label other than exactly "cm", including a different case, counts as non-centimetre
      // units.
      return this.centimetersText != "cm"
    }
  }

}
