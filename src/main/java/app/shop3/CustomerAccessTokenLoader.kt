/*
 * Fetches a customer access token on the IO dispatcher, then posts the loaded product's link with
 * that token as a query parameter. It reads productDetails, which a prior details search must set;
 * otherwise it posts null.
 */
package app.shop3

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerAccessTokenLoader(private val viewModel: ShopProductsDetailsViewModel) {
    suspend fun load() {
        val result = withContext(Dispatchers.IO) {
            viewModel.shopRepository.getCustomerAccessToken()
        }
        viewModel.customerAccessTokenLiveData.value =
            viewModel.productDetails?.productDetails?.let { product ->
                when (result) {
                    is Result.Success -> {
                        "${product.link}?tgauth=${result.data}"
                    }
                    is Result.Failure -> {
                        (result.error as? String)?.let { "${product.link}?tgtoken=$it" }
                    }
                    is Result.Error -> null
                }
            }
    }
}
