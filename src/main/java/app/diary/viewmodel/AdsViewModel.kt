/*
 * Requests ads within viewModelScope. The collector posts the AdsData to ads, or null on failure
 * or for an ad already recorded in preferences.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.AdsRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.AdsData
import kotlinx.coroutines.launch

class AdsViewModel(
    val adsRepository: AdsRepository
) : ViewModel() {

    val ads = SingleLiveEvent<AdsData>()

    fun requestAds() {
        viewModelScope.launch { requestAdsCollector() }
    }

}
