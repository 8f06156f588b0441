package app.diary.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("RedundantSuspendModifier")
internal suspend fun AdsViewModel.requestAdsCollector() {
    val result = withContext(Dispatchers.IO) { adsRepository.getAds() }
    if (result is Result.Success) {
        // An ad whose id is already stored in the preferences is not shown again
        ads.value = result.data.takeIf {
            // With no stored id the default -1 is compared, so the ad is shown.
            it.id != adsRepository.adsPreferences.prefs.getInt(adsRepository.adsPreferences.adsKey, -1)
        }
    } else if (result is Result.Failure) {
        // A failure clears any ad posted before.
        ads.value = null
    }
}
