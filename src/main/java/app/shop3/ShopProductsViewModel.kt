/*
 * Loads shop highlight products for one category on the IO dispatcher and publishes the data
 * through highlightsLiveData on the main thread; any result other than a success is published as
 * null.
 */
package app.shop3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.SettingsRepository
import app.result.Result
import app.shop.ShopRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShopProductsViewModel(
	val settingsRepository: SettingsRepository,
	val shopRepository: ShopRepository
) : ViewModel() {

	val highlightsLiveData = SingleLiveEvent<ShopHighlightsProducts>()

	fun loadHighlights(
		idProductCategory: Int?
	) {
		viewModelScope.launch {
			val shopHighlights = withContext(Dispatchers.IO) {
				// A null category skips the repository call, so null is published.
				idProductCategory?.let {
					shopRepository.getShopHighlightsProductsByCategory(arrayListOf(it))
				}
			}
			highlightsLiveData.value =
				if (shopHighlights is Result.Success) shopHighlights.data else null
		}
	}
}
