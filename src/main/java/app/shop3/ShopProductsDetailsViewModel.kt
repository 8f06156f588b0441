package app.shop3

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.repository2.SettingsRepository
import app.shop.ShopRepository
import app.tasks.SingleLiveEvent

class ShopProductsDetailsViewModel(
    val settingsRepository: SettingsRepository,
    val shopRepository: ShopRepository
) : ViewModel() {

    val productDetailsLiveData = SingleLiveEvent<ProductDetails?>()
    val customerAccessTokenLiveData = SingleLiveEvent<String?>()
    /**
     * This is only written on a successful search, so a later failed search leaves the previous
     * details in place.
     */
    var productDetails: ProductDetails? = null

    /**
     * Loads the product's details; the web shop link with the member's token comes with the buy button.
     */
    fun searchProductDetails(idProduct: Int) {
        viewModelScope.launch {
            ProductDetailsSearch(this@ShopProductsDetailsViewModel, idProduct).search()
        }
    }
}
