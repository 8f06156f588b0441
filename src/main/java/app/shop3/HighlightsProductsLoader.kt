/*
 * Fetches shop highlights on the IO dispatcher and posts the data to highlightsProducts, or null
 * for any result other than success.
 */
package app.shop3

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HighlightsProductsLoader(private val viewModel: MainShopViewModel) {
    suspend fun load() {
        viewModel.highlightsProducts.value =
            withContext(Dispatchers.IO) {
                when (val result = viewModel.shopRepository.getShopHighlightsProductsGeneric()) {
                    is Result.Success -> result.data
                    else -> null
                }
            }
    }
}
