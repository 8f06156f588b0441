/*
 * Runs a product search for the categories screen. It builds a paging source factory from the
 * repository, the search URL joined from two string resources, and the query. Pages of 20 then
 * stream into the fragment's adapter through SearchResultsCollector. The flow is cached in the
 * view model's scope, and the call suspends for as long as collection goes on.
 */
package app.shop.navigation

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.shop.SearchHighlightsLambda
import app.shop.ShopRepository
import app.shop3.ShopProductsViewModel
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment

suspend fun searchShopProducts(fragment: CategoriesShopFragment, query: String) {
    fragment.categorySelected.category?.let { category: ShopCategoryItemDto ->
        category.id
    }
    val shopViewModel: ShopProductsViewModel = fragment.viewModel
    shopViewModel.shopRepository.let { repository: ShopRepository ->
        SearchHighlightsLambda(
            repository.context.getString(R.string.url_base_tg_center) + repository.context.getString(R.string.endpoint_search_doofinder),
            repository, query
        )
    }.let { pagingSourceFactory ->
        Pager(PagingConfig(pageSize = 20), null, pagingSourceFactory).flow
    }.cachedIn(shopViewModel.viewModelScope).collect(SearchResultsCollector(fragment))
}
