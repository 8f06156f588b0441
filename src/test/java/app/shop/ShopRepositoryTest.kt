/*
 * Checks the shop through its paging source and its product details view model, against the
 * server. Products come two per row as pairs, with a null second when the count is odd. They are
 * paged by key with a load size of 24, filtered by category ids and sorted by the display mode.
 * The details view model publishes the product and its highlights first. The web shop link is
 * published only when CustomerAccessTokenLoader runs, and its query parameter differs for members
 * with and without a web shop account.
 */
package app.shop

import androidx.paging.PagingSource
import app.OnlineTest
import app.shop3.CustomerAccessTokenLoader
import app.shop3.ShopProductsDetailsViewModel
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.utils.ShopDisplayMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shop through its view models, ShopRepository and its paging source against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class ShopRepositoryTest : OnlineTest() {
    /**
     * A getter, so each use asks Koin for the repository.
     */
    private val repository get() = get<ShopRepository>()

    /**
     * The full endpoint URL is the base URL resource followed by the endpoint resource.
     */
    private fun url(endpoint: Int) = repository.context.getString(R.string.url_base_tg_center) + repository.context.getString(endpoint)

    private fun PagingSource<Int, Pair<Product, Product?>>.page(key: Int?) = runBlocking {
        // A refresh load with the given key and a load size of 24; the cast fails the test if the
        // source returns anything but a page.
        load(PagingSource.LoadParams.Refresh(key, 24, false)) as PagingSource.LoadResult.Page
    }

    private fun names(page: PagingSource.LoadResult.Page<Int, Pair<Product, Product?>>) =
        page.data.flatMap { listOfNotNull(it.first, it.second) }.map { it.name }

    @Test
    fun productsArePagedTwoARowByCategoryAndOrder() {
        logIn()
        val fitness = HighlightsByCategoryLambda(url(R.string.endpoint_shop_products), repository, ShopDisplayMode.PRICE_DESCENDING, listOf(3))()
        val first = fitness.page(null)
        assertEquals(listOf("Esterilla de yoga", "Mallas deportivas", "Camiseta técnica", "Banda elástica", "Comba"), names(first))
        // Five products make three rows, so the last row has no second product.
        assertNull(first.data.last().second)
        assertEquals(5, first.nextKey)
        // Loading from the next key gives the final page, whose nextKey is null.
        assertNull(fitness.page(first.nextKey).nextKey)

        // a child category narrows the list; A-Z orders by name
        val proteins = HighlightsByCategoryLambda(url(R.string.endpoint_shop_products), repository, ShopDisplayMode.PRODUCT_MODE_AZ, listOf(81))()
        assertEquals(listOf("Creatina", "Proteína de suero"), names(proteins.page(null)))
    }

    @Test
    fun aProductOpensWithItsWebShopLink() {
        logIn()
        val viewModel = get<ShopProductsDetailsViewModel>()
        // record keeps each value the LiveData publishes, in order, so later checks can count
        // them.
        val details = record(viewModel.productDetailsLiveData)
        val links = record(viewModel.customerAccessTokenLiveData)
        viewModel.searchProductDetails(5)
        val product = await(details).single()!!
        assertEquals("Proteína de suero", product.productDetails.name)
        assertEquals(listOf("Barritas de avena" to null), product.productsHighlights.map { it.first?.name to it.second?.name })
        assertTrue(links.isEmpty()) // the link waits for the buy button, which runs the loader
        runBlocking { CustomerAccessTokenLoader(viewModel).load() }
        assertTrue(links.single()!!.startsWith("https://shop.invalid/products/5?tgauth="))

        viewModel.searchProductDetails(99)
        // Product 99 publishes a second value, null, so the recorded list now holds two entries.
        assertNull(await(details, 2)[1])
    }

    @Test
    fun aMemberWithoutAWebShopAccountGetsTheSignUpToken() {
        logIn("luis@example.com", "pass4567", 1)
        val viewModel = get<ShopProductsDetailsViewModel>()
        val details = record(viewModel.productDetailsLiveData)
        val links = record(viewModel.customerAccessTokenLiveData)
        viewModel.searchProductDetails(1)
        await(details)
        runBlocking { CustomerAccessTokenLoader(viewModel).load() } // the buy button
        // This member's link carries a tgtoken parameter, not the tgauth one given to a member
        // with a web shop account.
        assertTrue(links.single()!!.startsWith("https://shop.invalid/products/1?tgtoken="))
    }
}
