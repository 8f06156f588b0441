package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shop.ShopRepository
import app.tasks.SingleLiveEvent
import kotlinx.coroutines.launch
import com.zalnerix.common.entities.api.shop.ProductsRecomended

/**
 * [ViewModel] for retrieve the recommended products on the diary.
 */
class ShopDiaryViewModel constructor(val shopRepository: ShopRepository) : ViewModel() {

    /** Live data objects. **/
    val recommendedProduct = SingleLiveEvent<ProductsRecomended>()

    /** Loads the products recommended to the member into [recommendedProduct] (ProductRecommendedJob). */
    fun getShopRecommendedProducts() {
        viewModelScope.launch { ProductRecommendedJob(this@ShopDiaryViewModel).run() }
    }
}
