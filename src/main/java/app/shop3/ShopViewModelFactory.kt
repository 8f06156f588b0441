/*
 * A ViewModel that takes both repositories as plain constructor parameters and holds one private
 * single-event live data of Unit.
 */
package app.shop3

import androidx.lifecycle.ViewModel
import app.repository2.SettingsRepository
import app.shop.ShopRepository
import app.tasks.SingleLiveEvent

class ShopViewModelFactory(
    settingsRepository: SettingsRepository,
    shopRepository: ShopRepository
) : ViewModel() {
    private val recommendedProductsLiveData = SingleLiveEvent<Unit>()
}
