package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import app.shop.ShopRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.shop.ProductsRecomended

/**
 * [ViewModel] for retrieve the recommended products on the diary.
 */
class ShopDiaryViewModel constructor(val shopRepository: ShopRepository) : ViewModel() {

    /** Live data objects. **/
    val recommendedProduct = SingleLiveEvent<ProductsRecomended>()
}
