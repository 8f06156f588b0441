package app.login.viewmodel

import androidx.lifecycle.ViewModel
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

class SignUpSelectorCenterViewModel : ViewModel() {
    /**
     * Filled by FilterCentersByText with either the full list or the matches.
     */
    val centers = SingleLiveEvent<List<CentersToRegisterItem>>()

}
