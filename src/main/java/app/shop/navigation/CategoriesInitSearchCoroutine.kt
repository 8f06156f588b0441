/*
 * Watches the products adapter's load states and hands them to SearchResultsScroller each time the
 * refresh state changes to NotLoading. Nothing is collected if the adapter is null.
 */
package app.shop.navigation

import androidx.paging.LoadState
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

suspend fun initSearch(fragment: CategoriesShopFragment) {
    fragment.productsAdapter?.loadStateFlow
        ?.distinctUntilChangedBy { it.refresh }
        ?.filter { it.refresh is LoadState.NotLoading }
        ?.collectLatest(SearchResultsScroller(fragment))
}
