package app.diary.viewmodel

import app.result.Result
import com.zalnerix.common.entities.api.shop.ProductsRecomended
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductRecommendedJob(private val shopViewModel: ShopDiaryViewModel) {

    /** Executes the business logic of job. */
    suspend fun run() {
        val resultData: Result<*> = withContext(Dispatchers.IO) {
            shopViewModel.shopRepository.getProductsRecommended()
        }
        if (resultData is Result.Success<*>) {
            // Throws ClassCastException if a successful result carries data of another type.
            shopViewModel.recommendedProduct.value = resultData.data as ProductsRecomended
        } else {
            shopViewModel.recommendedProduct.value = null
        }
    }
}
