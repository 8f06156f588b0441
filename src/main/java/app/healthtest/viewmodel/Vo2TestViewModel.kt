/*
 * Exposes the VO2 test result as a single-delivery event. loadTestData starts a Vo2DataRequest in
 * viewModelScope, so the request is cancelled with the view model and writes vo2LiveData through
 * this instance.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import kotlinx.coroutines.launch
import app.repository2.LoginRepository
import app.tasks.SingleLiveEvent
import healthtest.HealthTestRepository

class Vo2TestViewModel(
  val loginRepository: LoginRepository,
  val healthTestRepository: HealthTestRepository
) : ViewModel() {

  val vo2LiveData = SingleLiveEvent<Vo2TestCompleteData>()

  fun loadTestData(context: Context) {
    viewModelScope.launch { Vo2DataRequest(this@Vo2TestViewModel, context).request() }
  }
}
