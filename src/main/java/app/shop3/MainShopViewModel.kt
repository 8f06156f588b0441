/*
 * Holds the main shop screen's categories, recommended products and highlights as single-event
 * live data, each filled by its own loader. Each load call launches a coroutine in viewModelScope.
 * The loader then fetches from this view model's shopRepository on the IO dispatcher and sets the
 * value back on the scope's main context. The calls are independent, and repeated calls run
 * concurrently.
 */
package app.shop3

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.repository2.SettingsRepository
import app.shop.ShopRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.shop.ProductsRecomended
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto

class MainShopViewModel(
    val settingsRepository: SettingsRepository,
    val shopRepository: ShopRepository
) : ViewModel() {
    /**
     * Null signals a fetch that did not succeed, not an empty category list.
     */
    val shopCategories = SingleLiveEvent<List<ShopCategoryItemDto>?>()
    val productsRecommended = SingleLiveEvent<ProductsRecomended?>()
    val highlightsProducts = SingleLiveEvent<ShopHighlightsProducts?>()

    fun loadHighlightsProducts() {
        viewModelScope.launch { HighlightsProductsLoader(this@MainShopViewModel).load() }
    }

    fun loadShopCategories() {
        viewModelScope.launch { ShopCategoriesLoader(this@MainShopViewModel).load() }
    }

    fun loadProductsRecommended() {
        viewModelScope.launch { ProductRecommendedLoader(this@MainShopViewModel).load() }
    }
}
