/*
 * Supplies the Paging library with shop products from ShopApi, grouped into rows of two. A
 * non-null filter selects search mode, keyed by page number from 1. Otherwise products come in
 * blocks of 24, keyed by the offset of the first product, with optional sort and product ids. An
 * odd count leaves a null second item in the last row, and any exception becomes a
 * LoadResult.Error. getRefreshKey rebuilds a key in the same scheme as load.
 */
package app.shop

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.shop.api.ShopApi
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.mapToProduct
import com.zalnerix.common.utils.ShopDisplayMode

class ShopProductsPagingSource(
    val url:String,
    val shopApi:ShopApi,
    val filter:String?,
    val sort: ShopDisplayMode?,
    val productIds: List<Int>?
): PagingSource<Int, Pair<Product, Product?>>(){

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Pair<Product, Product?>> {
        var page = params.key
        try {
            if(filter!= null) {
                // Shadows the outer page; a null key means the first load.
                val page = page ?: 1
                return shopApi.searchProducts(url, filter, page).await().let { searchResults ->
                    val items = searchResults.results
                    val list = mutableListOf<Pair<Product, Product?>>()
                    // Products are shown two per row
                    var index = 0
                    // With 5 results the rows are (0,1), (2,3) and (4,null).
                    while(index<items.size) {
                        val leftItem= items[index].mapToProduct()
                        var rightItem: Product? = null
                        if(items.lastIndex>=index+1){
                            rightItem = items[index+1].mapToProduct()
                        }
                        list.add(Pair(leftItem, rightItem))
                        index+=2
                    }
                    // Keys follow the page number the server returns, not the one requested, and
                    // an empty result ends paging forward.
                    LoadResult.Page(
                        data = list,
                        prevKey = if (searchResults.page>1) searchResults.page - 1 else null,
                        nextKey = if (items.isEmpty()) null else searchResults.page + 1,
                        itemsBefore = LoadResult.Page.COUNT_UNDEFINED,
                        itemsAfter = LoadResult.Page.COUNT_UNDEFINED
                    )
                }
            }else{
                // Here the key is the offset of the first product
                val page = page ?: 0
                val query:Map<String,String?> =  mapOf(
                    "iDisplayStart" to page.toString(),
                    "iDisplayLength" to "24",
                    "sSortDir_0" to sort?.sortDirection,
                    "iSortCol_0" to sort?.sortColumn.toString())

                return shopApi.getProducts(url,query,productIds).await().let { searchResult->
                    val items = searchResult.products
                    val list = mutableListOf<Pair<Product, Product?>>()
                    for (index in items.indices step 2) {
                        val left = items[index]
                        val rigth = if(items.lastIndex>=index+1)items[index+1] else null
                        list.add(Pair(left, rigth))

                    }
                    // A block at offset 30 with 24 products gets prevKey 6 and nextKey 54. The
                    // previous key is clamped at 0, and offset 0 has none.
                    LoadResult.Page(
                        data = list,
                        prevKey = if (page>=1) maxOf(page-24, 0) else null,
                        nextKey =  if (items.isEmpty()) null else items.size+page,
                        itemsBefore = LoadResult.Page.COUNT_UNDEFINED,
                        itemsAfter = LoadResult.Page.COUNT_UNDEFINED
                    )
                }
            }


        }catch (e:Exception){
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Pair<Product, Product?>>): Int? {

        // anchorPosition counts rows, the items this source emits, not products.
        val id = state.anchorPosition?.toInt()
        return id?.let {
            // For example, 12 rows with one null second item hold 23 products, so a nextKey of 47
            // gives offset 24.
            state.closestPageToPosition(it)?.let { anchorPage ->
                if (filter != null) {
                    // Search keys are page numbers, so the anchor page is one past its previous
                    // page or one before its next.
                    anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
                } else {
                    // Offset of the page is its next offset minus the products it holds
                    anchorPage.nextKey?.minus(anchorPage.data.size * 2 - anchorPage.data.count { it.second == null })
                        ?: anchorPage.prevKey?.plus(24)
                }
            }
        }
    }
}
