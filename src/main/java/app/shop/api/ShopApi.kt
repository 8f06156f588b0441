/*
 * Retrofit GET calls for the shop, each taking its address through @Url, which replaces the base
 * URL when absolute, and each returning a Deferred for callers to await.
 */
package app.shop.api

import com.zalnerix.common.entities.api.shop.CustomerAccessToken
import com.zalnerix.common.entities.api.shop.ProductsRecomended
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.ShopProductDetails
import com.zalnerix.common.entities.api.shop.ShopProducts
import com.zalnerix.common.entities.api.shop.ShopProductsDooSearch
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ShopApi {
    @GET
    fun getRecommendedProducts(
        @Url url: String
    ): Deferred<ProductsRecomended>

    @GET
    fun getShopHighlights(
        @Url url: String,
        @QueryMap query: Map<String, String>
    ): Deferred<ShopHighlightsProducts>

    @GET
    fun getProductDetails(
        @Url url: String
    ): Deferred<ShopProductDetails>

    /**
     * Each id in the list becomes its own filter parameter, so [2, 5] gives filter=2&filter=5, and
     * a null list adds none.
     */
    @GET
    fun getProducts(
        @Url url: String,
        @QueryMap query: Map<String, String?>,
        @Query("filter") filter: List<Int>?
    ): Deferred<ShopProducts>

    /**
     * Null entries are skipped, so [4, null] sends only filter=4.
     */
    @GET
    fun getFilteredShopHighlights(
        @Url url: String,
        @QueryMap query: Map<String, String>,
        @Query("filter") filter: List<Int?>
    ): Deferred<ShopHighlightsProducts>

    /**
     * The search text and page number travel as query and page parameters.
     */
    @GET
    fun searchProducts(
        @Url url: String,
        @Query("query") query: String,
        @Query("page") currentPage: Int
    ): Deferred<ShopProductsDooSearch>

    @GET
    fun getProductCategories(
        @Url url: String
    ): Deferred<List<ShopCategoryItemDto>>

    @GET
    fun getCustomerAccessToken(
        @Url url: String
    ): Deferred<CustomerAccessToken>
}
