/*
 * Wraps shop API calls. Each suspend method joins a base URL resource with an endpoint resource,
 * awaits the request and returns Result.Success with the body or Result.Failure with the caught
 * exception. The access token call can also hand back a token read from an HTTP error body.
 * searchProductsFlow instead returns a Paging flow whose sources come from
 * HighlightsByCategoryLambda.
 */
package app.shop

import android.content.Context
import com.google.gson.Gson
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.shop.CustomerAccessErrorArray
import com.zalnerix.common.entities.api.shop.ProductsRecomended
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.ShopProductDetails
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import app.shop.api.ShopApi
import app.result.Result
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.utils.ShopDisplayMode
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException

/**
 * shopApi is public because the paging lambdas read it through the repository.
 */
class ShopRepository(
    val context: Context,
    val shopApi: ShopApi
) {

    /**
     * Succeeds only with a non-null token; a null token gives a Failure with a bare Throwable and
     * no token.
     */
    suspend fun getCustomerAccessToken(): Result<String?> = try {
        val url = StringBuilder().apply {
            append(context.getString(R.string.url_base_tg_center))
            append(context.getString(R.string.endpoint_customer_access_token_shop))
        }.toString()
        val response = shopApi.getCustomerAccessToken(url).await()
        response.token?.let { Result.Success(it) } ?: Result.Failure(Throwable(), null)
    } catch (e: HttpException) {
        // On an HTTP error, the error body is parsed as CustomerAccessErrorArray and the first
        // error's data token is returned inside the Failure.
        var token: String? = null
        try {
            token = Gson().fromJson(
                e.response()?.errorBody()?.string(),
                CustomerAccessErrorArray::class.java
            ).errors[0].data.token
        } catch (ignored: Exception) {
            // token stays null when the error body can't be read
        }
        Result.Failure(e, token)
    } catch (e: Exception) {
        Result.Failure(e, null)
    }


    suspend fun getProductsRecommended(): Result<ProductsRecomended> = try {
        val url = StringBuilder().apply {
            append(context.getString(R.string.url_base_tg_center))
            append(context.getString(R.string.endpoint_shop_products_recommended))
        }.toString()
        val response = shopApi.getRecommendedProducts(url)
        // Awaiting inside the try turns request and parsing errors into a Failure instead of
        // letting them propagate.
        Result.Success(response.await())
    } catch (e: Exception) {
        Result.Failure(e, null)
    }

    suspend fun getShopCategories(): Result<List<ShopCategoryItemDto>> = try {
        val url = StringBuilder().apply {
            append(context.getString(R.string.url_base_tg_center))
            append(context.getString(R.string.endpoint_shop_categories))
        }.toString()
        val response = shopApi.getProductCategories(url).await()
        val list = mutableListOf<ShopCategoryItemDto>()
        response.forEach {
            // Keeps a category only if it has at least one child and its id is one of the five
            // listed. For example, id 8 without children is dropped, and id 5 is dropped even with
            // children.
            if (!it.children.isNullOrEmpty() && it.id in listOf(3, 8, 131, 48, 132))
                list.add(it)
        }
        Result.Success(list)
    } catch (e: Exception) {
        Result.Failure(e, null)
    }

    suspend fun getShopHighlightsProductsByCategory(
        categoryList: List<Int?>
    ): Result<ShopHighlightsProducts> = try {
        val url = StringBuilder().apply {
            append(context.getString(R.string.url_base_tg_center))
            append(context.getString(R.string.endpoint_search_highlights_products))
        }.toString()
        // Requests the first page: start 0, ten rows, ascending on column 1, with every value sent
        // as a string.
        val map = mapOf(
            Pair("iDisplayStart", 0.toString()),
            Pair("iDisplayLength", 10.toString()),
            Pair("sSortDir_0", "asc"),
            Pair("iSortCol_0", 1.toString())
        )
        // The category ids, which may include nulls, go to the filtered endpoint together with the
        // fixed paging map.
        val response = shopApi.getFilteredShopHighlights(url, map, categoryList)
        Result.Success(response.await())
    } catch (e: Exception) {
        Result.Failure(e, null)
    }

    suspend fun getShopHighlightsProductsGeneric(): Result<ShopHighlightsProducts> = try {
        val url = StringBuilder().apply {
            append(context.getString(R.string.url_base_tg_center))
            append(context.getString(R.string.endpoint_search_highlights_products))
        }.toString()
        val map = mapOf(
            Pair("iDisplayStart", 0.toString()),
            Pair("iDisplayLength", 10.toString()),
            Pair("sSortDir_0", "asc"),
            Pair("iSortCol_0", 1.toString())
        )
        // Uses the same fixed paging map as the category variant, but calls the endpoint without a
        // category filter.
        val response = shopApi.getShopHighlights(url, map)
        Result.Success(response.await())
    } catch (e: Exception) {
        Result.Failure(e, null)
    }

    suspend fun getShopProductDetails(idProduct: Int): Result<ShopProductDetails> = try {
        val url = StringBuilder().apply {
            append(context.getString(R.string.url_base_tg_center))
            // The product id is substituted into the endpoint resource's format placeholder.
            append(context.getString(R.string.endpoint_search_product_details, idProduct))
        }.toString()
        val response = shopApi.getProductDetails(url)
        Result.Success(response.await())
    } catch (e: Exception) {
        Result.Failure(e, null)
    }

    /**
     * The products of the categories, two a row, in pages of 24 in the given order.
     */
    fun searchProductsFlow(
        orderShowType: ShopDisplayMode,
        categoriesIds: List<Int>?
    ): Flow<PagingData<Pair<Product, Product?>>> {
        // HighlightsByCategoryLambda receives this full endpoint URL as its query argument.
        val url = context.getString(R.string.url_base_tg_center) + context.getString(R.string.endpoint_shop_products)
        // Pages hold 24 items, and no initial key is given. Pager calls the lambda for a new
        // source whenever the data is invalidated. A null category list becomes an empty one.
        return Pager(PagingConfig(pageSize = 24), null, HighlightsByCategoryLambda(url, this, orderShowType, categoriesIds.orEmpty())).flow
    }
}
