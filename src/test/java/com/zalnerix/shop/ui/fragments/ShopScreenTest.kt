/*
 * Drives the shop tab end to end on Robolectric: the bottom navigation opens it, category and
 * product screens are reached by clicks, and each step polls with waitFor until the asynchronously
 * loaded lists reach an expected item count. The nested NavHostFragment found by openShop is kept
 * in the shop field, and screen() reads its current destination, so openShop must run before
 * screen(), rows() or shown() are used. Product rows hold up to two products, and rows() skips
 * adapter position 0 because that position is the header with the search box and filter entry.
 */
package com.zalnerix.shop.ui.fragments

import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ScreenTest
import app.shop.filter.ShopFilterInCategoryDialog
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.ui.activities.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shop tab, reached through HomeActivity's bottom navigation, over stubs/server. */
@RunWith(RobolectricTestRunner::class)
class ShopScreenTest : ScreenTest() {
    /**
     * Assigned only by openShop; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shop: NavHostFragment

    /**
     * Yields null until the destination has a view, so a waitFor on a type check such as `screen()
     * is CategoriesShopFragment` also waits for inflation, and the later `screen()!!` calls can
     * rely on a view being present.
     */
    private fun screen(): Fragment? = shop.childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }

    /** The products a row shows, left then right (a hidden right cell left out). */
    private fun shown(row: View) = listOf(R.id.product_left, R.id.product_right).map { row.findViewById<View>(it) }
        .filter { it.visibility == View.VISIBLE }.map { it.findViewById<TextView>(R.id.tv_shop_product_title).text.toString() }

    /** The product rows of [list], below its header row. */
    private fun rows(list: RecyclerView) = (1 until list.adapter!!.itemCount).map { shown(row(list, it)) }

    /** HomeActivity's shop tab, opened from the bottom navigation; its front page's category rows. */
    private fun openShop(): LinearLayout {
        val home = openHome(R.id.action_shop)
        val tabs = home.supportFragmentManager.findFragmentById(R.id.home_nav_fragment) as NavHostFragment
        // A lambda rather than a value, because the shop's inner NavHostFragment only exists once
        // the home tab's destination has attached it, so each poll has to look it up again.
        val host = { tabs.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.findFragmentById(R.id.nav_host_shop) as? NavHostFragment }
        waitFor { host()?.childFragmentManager?.primaryNavigationFragment?.view != null }
        shop = host()!!
        // The cast requires the shop graph to start on MainShopFragment; any other start
        // destination makes it throw ClassCastException.
        val categories = (screen() as MainShopFragment).requireView().findViewById<LinearLayout>(R.id.layout_categories)
        // The categories arrive after the view exists, so the test waits until all five child rows
        // have been added.
        waitFor { categories.childCount == 5 }
        return categories
    }

    @Test
    fun aProductFoundInItsCategoryOpensItsWebCheckout() {
        // the shop's front page lists its five categories; Ana opens Fitness
        val categories = openShop()
        val category = { i: Int -> categories.getChildAt(i).findViewById<TextView>(R.id.tv_shop_category_title_label).text.toString() }
        assertEquals(listOf("Fitness", "Nutrición", "Belleza", "Salud", "Formación"), (0 until 5).map(category))
        // Equal widths mean the rows are stacked vertically, each spanning the layout, rather than
        // placed side by side.
        assertTrue((0 until 5).all { categories.getChildAt(it).width == categories.width }) // one under another, each across the page
        // under "Destacados", its highlighted products side by side
        val highlights = screen()!!.requireView().findViewById<RecyclerView>(R.id.rv_highlights)
        // Six highlights are expected. Only the first is checked by title, at adapter position 0,
        // because this list has no header.
        waitFor { highlights.adapter?.itemCount == 6 }
        assertEquals("Banda elástica", row(highlights, 0).findViewById<TextView>(R.id.tv_shop_highlight_product_title).text.toString())
        categories.getChildAt(0).performClick()
        waitFor { screen() is CategoriesShopFragment }

        // its five products, two to a row, cheapest first
        val list = screen()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Five products at two per row make 3 rows (2, 2, 1), plus the header, for 4 items.
        waitFor { list.adapter!!.itemCount == 4 }
        assertEquals(listOf(listOf("Comba", "Banda elástica"), listOf("Camiseta técnica", "Mallas deportivas"), listOf("Esterilla de yoga")), rows(list))

        // she searches for "avena" from the header's search box: the search's one result replaces the rows
        val search = row(list, 0).findViewById<EditText>(R.id.et_search_generic)
        search.setText("avena")
        // Calling onEditorAction with IME_ACTION_SEARCH submits the search the same way the
        // keyboard's search key does.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // One result makes one row plus the header, for 2 items.
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(listOf(listOf("Barritas de avena")), rows(list))

        // its page
        row(list, 1).findViewById<View>(R.id.product_left).performClick()
        // The product page replaces the category list inside the same shop host.
        waitFor { screen() is ShopProductFragment }
        val page = screen()!!.requireView()
        val details = page.findViewById<RecyclerView>(R.id.recycler_view)
        // The details list gets its adapter only once the product has loaded, so the test waits
        // for that before reading row 0.
        waitFor { details.adapter != null }
        assertEquals("Barritas de avena", row(details, 0).findViewById<TextView>(R.id.tv_shop_name_product).text.toString())

        // "Buy from web" opens the server's link for the product, with the token that logs her into the web shop
        page.findViewById<View>(R.id.btn_buy_from_web).performClick()
        // The web checkout is started as a separate activity, so the test waits until the shadow
        // records a started intent.
        waitFor { shadowOf(shop.requireActivity()).peekNextStartedActivity() != null }
        val checkout = shadowOf(shop.requireActivity()).nextStartedActivity   // the in-app web view
        // The recorded intent is replayed into a real WebViewActivity so that the URL it loads can
        // be read back from the WebView's shadow.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, checkout).setup().get().findViewById<WebView>(R.id.webview)
        val url = shadowOf(web).lastLoadedUrl
        // The token parameter must be exactly 36 characters of hex digits and hyphens, which is
        // the length and alphabet of a textual UUID.
        assertTrue(url, Regex("https://shop\\.invalid/products/6\\?tgauth=[0-9a-f-]{36}").matches(url))
    }

    @Test
    fun scrollingToTheEndOfACategoryLoadsItsNextPage() {
        // Salud holds 31 products, cheapest first: the first page of 24 comes in 12 rows, the rest from the next page
        openShop().getChildAt(3).performClick()
        waitFor { screen() is CategoriesShopFragment }
        val list = screen()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waiting for more than the header alone is enough here, because the first page arrives in
        // a single update.
        waitFor { list.adapter!!.itemCount > 1 }
        assertEquals(listOf("Mancuerna 1 kg", "Mancuerna 2 kg"), shown(row(list, 1)))
        // "Filtrar por" lists its subcategory; ticking it lets her apply the filter
        row(list, 0).findViewById<View>(R.id.layout_shop_filter_by).performClick()
        // The filter dialog is added to the shop host's own fragment manager, so the test searches
        // that manager for it once it has a view.
        waitFor { all(shop.childFragmentManager).any { it is ShopFilterInCategoryDialog && it.view != null } }
        val filters = all(shop.childFragmentManager).first { it is ShopFilterInCategoryDialog }.requireView()
        val subcategory = row(filters.findViewById(R.id.rv_shop_filters), 0).findViewById<CheckBox>(R.id.cb_shop_category_filter)
        assertEquals("Fisioterapia", subcategory.text.toString())
        subcategory.performClick()
        // Ticking a subcategory is what enables the send button, which is shown by asserting
        // isEnabled after the click.
        assertTrue(filters.findViewById<View>(R.id.btn_shop_send_filters).isEnabled)
        // Fetches the last row, which is the step after which the next page is expected to be
        // appended.
        row(list, list.adapter!!.itemCount - 1)
        // 31 products at two per row make 16 rows (15 full rows and 1 single), plus the header,
        // for 17 items; the first page alone gave 12 rows and 13 items.
        waitFor { list.adapter!!.itemCount == 17 }
        // Position 16 is the last row, holding only the 31st product, so its right cell is hidden
        // and shown() returns one title.
        assertEquals(listOf("Mancuerna 30 kg"), shown(row(list, 16)))
    }
}
