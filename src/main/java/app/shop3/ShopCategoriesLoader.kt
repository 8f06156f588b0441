/*
 * Fetches shop categories on the IO dispatcher and posts the list to shopCategories, or null for
 * any result other than success.
 */
package app.shop3

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShopCategoriesLoader(private val viewModel: MainShopViewModel) {
    suspend fun load() {
        viewModel.shopCategories.value =
            withContext(Dispatchers.IO) {
                when (val result = viewModel.shopRepository.getShopCategories()) {
                    is Result.Success -> result.data
                    else -> null
                }
            }
    }
}
