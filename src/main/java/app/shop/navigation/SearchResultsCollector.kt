package app.shop.navigation

import androidx.paging.PagingData
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import kotlinx.coroutines.flow.FlowCollector

class SearchResultsCollector(private val fragment: CategoriesShopFragment) :
    FlowCollector<PagingData<Any>> {
    /**
     * Emissions are dropped while the fragment has no productsAdapter.
     */
    override suspend fun emit(value: PagingData<Any>) {
        fragment.productsAdapter?.submitData(
            value
        )
    }
}
