/*
 * Loads one product's details on the IO dispatcher, groups its highlighted products into pairs,
 * stores the result on the view model and publishes it. A result other than success, or an
 * exception while pairing, publishes null. CustomerAccessTokenLoader later reads the stored
 * productDetails.
 */
package app.shop3

import app.result.Result
import com.zalnerix.common.entities.api.shop.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductDetailsSearch(
    private val viewModel: ShopProductsDetailsViewModel,
    private val productId: Int
) {
    suspend fun search() {
        val result = withContext(Dispatchers.IO) {
            viewModel.shopRepository.getShopProductDetails(productId)
        }
        try {
            when (result) {
                is Result.Success -> {
                    val product = result.data.product
                    // Highlighted products are grouped in pairs; the last one may have no partner
                    arrayListOf<Pair<Product?, Product?>>().apply {
                        // Visits even indices only: five highlights give indices 0, 2 and 4,
                        // producing pairs (0,1), (2,3) and (4,null).
                        result.data.productsHighlights.indices.step(2).onEach { index ->
                            val highlightedProductA = result.data.productsHighlights[index]
                            val highlightedProductB = try {
                                result.data.productsHighlights[index + 1]
                            } catch (e: IndexOutOfBoundsException) {
                                null
                            }
                            add(highlightedProductA to highlightedProductB)
                        }
                        // Runs inside apply, so this is the finished pair list; it is stored
                        // before publishing so the token loader can read it.
                        viewModel.productDetails = ProductDetails(product, this)
                    }
                    viewModel.productDetailsLiveData.value = viewModel.productDetails
                }
                else -> {
                    viewModel.productDetailsLiveData.value = null
                }
            }
        } catch (e: Exception) {
            viewModel.productDetailsLiveData.value = null
        }
    }
}
