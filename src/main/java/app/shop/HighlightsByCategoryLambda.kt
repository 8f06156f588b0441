/*
 * Creates a new ShopProductsPagingSource each time it is invoked, so a Pager can rebuild its
 * source; the single category id argument stays null.
 */
package app.shop

import com.zalnerix.common.utils.ShopDisplayMode

class HighlightsByCategoryLambda(
    private val query: String,
    private val repository: ShopRepository,
    private val pager: ShopDisplayMode,
    private val categoryIds: List<Int>
) : () -> ShopProductsPagingSource {
    override fun invoke(): ShopProductsPagingSource {
        return ShopProductsPagingSource(
            query,
            repository.shopApi,
            null,
            pager,
            categoryIds
        )
    }
}
