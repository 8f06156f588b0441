/*
 * Holds the center list that the sign-up center selector shows and updates it from search text
 * through a filter task.
 */
package app.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import kotlinx.coroutines.launch

class SignUpSelectorCenterViewModel : ViewModel() {
    val centers = SingleLiveEvent<List<CentersToRegisterItem>>()

    /**
     * Each call starts a new coroutine in viewModelScope, so it is cancelled when the view model
     * is cleared.
     */
    fun filterCenters(searchText: String, centers: ArrayList<CentersToRegisterItem>) {
        viewModelScope.launch { FilterCentersByText(searchText, this@SignUpSelectorCenterViewModel, centers).execute() }
    }

}
