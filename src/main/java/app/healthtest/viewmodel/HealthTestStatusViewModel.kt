/*
 * Gives a view the health test repository and a single-delivery Boolean loading event.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import app.tasks.SingleLiveEvent
import healthtest.HealthTestRepository

class HealthTestStatusViewModel(
  val healthTestRepository: HealthTestRepository
) : ViewModel() {

  val loadingLiveData = SingleLiveEvent<Boolean>()

}
