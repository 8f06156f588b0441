/*
 * Flow collector that feeds each emitted stream of product pairs into the categories fragment's
 * products adapter. Each pair holds a product and an optional second one. Values are dropped when
 * the adapter is null.
 */
package app.shop.navigation

import androidx.paging.PagingData
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import kotlinx.coroutines.flow.FlowCollector

class SearchResultsCollector(private val fragment: CategoriesShopFragment) :
    FlowCollector<PagingData<Pair<Product, Product?>>> {
    override suspend fun emit(value: PagingData<Pair<Product, Product?>>) {
        fragment.productsAdapter?.submitData(
            value
        )
    }
}
