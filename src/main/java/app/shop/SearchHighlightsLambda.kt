/*
 * Creates a ShopProductsPagingSource per call with one optional category id, passing null for the
 * display mode and the id list.
 */
package app.shop

class SearchHighlightsLambda(
    private val query: String,
    private val repository: ShopRepository,
    private val categoryId: String?
) : () -> ShopProductsPagingSource {
    override fun invoke(): ShopProductsPagingSource {
        return ShopProductsPagingSource(
            query,
            repository.shopApi,
            categoryId,
            null,
            null
        )
    }
}
