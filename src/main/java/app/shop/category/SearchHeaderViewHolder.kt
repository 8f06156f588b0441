/*
 * Drives the shop category list header: a search box, category tabs and the views that switch
 * between browsing and search results. Typing and the keyboard search key store a mode and query
 * pair in viewModel.typeAdapter and report the query to headerDelegate through showTitle; a tab
 * pick sets viewModel.category and calls onCategorySelected. The class only builds the three
 * listeners, so they must be attached to their views elsewhere.
 */
package app.shop.category

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.list.holder.ShopCategoriesHeaderBinding
import app.shop.filter.OrderByDialog
import app.shop.filter.ShopFilterInCategoryDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.uimodel.shop.ModeShopAdapterTypeEnum
import java.util.Timer

class SearchHeaderViewHolder(
    @JvmField val binding: ShopCategoriesHeaderBinding,
    @JvmField val headerDelegate: CategoryListener,
    @JvmField var viewModel : CategorySelectedProperties,
    val categories: ShopCategoriesDto,
    @JvmField val productSearchListener: OrderByDialog.Listener?,
    @JvmField val productSortListener: ShopFilterInCategoryDialog.Listener?,
    @JvmField val childFragmentManager: FragmentManager,
    val currency: Currency
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the one pending debounce; each qualifying keystroke cancels it and makes a fresh
     * Timer, since a cancelled Timer cannot schedule again.
     */
    var searchTimer: Timer? = null
    var isSearchActive = true

    val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val query = viewModel.typeAdapter.second
            // Reads the query stored by the text watcher, not the field, so a press counts only
            // once three or more characters were typed. Example: stored "ab" returns false and
            // leaves the action to the keyboard; "abc" sends the search at once.
            if (!query.isNullOrEmpty() && query.length >= 3) {
                // Cancelling first keeps the debounce from sending the same query again a second
                // later.
                searchTimer?.cancel()
                viewModel.typeAdapter.second?.let { headerDelegate.showTitle(it) }
                return@OnEditorActionListener true
            }
        }
        return@OnEditorActionListener false
    }

    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            editable?.let {
                // From three characters on, the search is sent one second after typing stops
                if (editable.toString().length >= 3) {
                    // Switches the list to search mode with the full text; lengths one and two
                    // leave the previous pair as it was.
                    viewModel.typeAdapter = Pair(ModeShopAdapterTypeEnum.SEARCHDOOFINDERPRODUCTS, editable.toString())
                    binding.searchText.text = binding.searchComponent.getText()
                    searchTimer?.cancel()
                    searchTimer = Timer()
                    // The delay is in milliseconds: the task fires one second after this keystroke
                    // unless another edit cancels it.
                    searchTimer?.schedule(SearchDebounceTask(this@SearchHeaderViewHolder, editable), 1000)
                    showSearchResults()
                } else if (editable.toString().isEmpty()) {
                    resetSearch()
                    headerDelegate.showTitle("")
                }
            }
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit


        // Runs before afterTextChanged on each edit, so every keystroke drops the pending search;
        // typing "run" then "runs" within a second sends only "runs".
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            searchTimer?.cancel()
        }
    }

    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Matches the tab's label against category names; first throws NoSuchElementException
            // if none is equal.
            tab?.let { tabVal ->
                categories.categories.first { it.name == tabVal.text }
                    .let { category ->
                        viewModel.category = category
                        binding.categoryTitle.text = category.name
                        headerDelegate.onCategorySelected(category)
                    }
            }
        }
        override fun onTabReselected(p0: TabLayout.Tab?) = Unit

        override fun onTabUnselected(p0: TabLayout.Tab?) = Unit
    }

    /**
     * Restores the hint and the search box and sets the mode back to GETPRODUCTS with an empty
     * query; the views hidden by showSearchResults stay hidden.
     */
    fun resetSearch() {
        binding.searchComponent.setHint(binding.root.context.getString(R.string.txt_search))
        binding.searchLayout.visibility = View.VISIBLE
        viewModel.typeAdapter = Pair(ModeShopAdapterTypeEnum.GETPRODUCTS, "")

    }

    fun showSearchResults() {
        binding.searchLayout.visibility = View.GONE
        binding.sortLayout.visibility = View.GONE
        binding.categoryTabs.visibility = View.GONE
        binding.filtersLayout.visibility = View.GONE
        (binding.cardContainer.cardView as MaterialCardView).visibility = View.GONE
        binding.tabsLayout.visibility = View.GONE
        binding.categoryTitle.visibility = View.GONE
        binding.resultsLayout.visibility = View.VISIBLE
        binding.resetButton.text = binding.root.context.getString(R.string.btn_txt_reset)
        binding.resultsTitle.text = binding.root.context.getString(R.string.txt_shop_results_search)
        // Puts the cursor after the stored query, or at 0 when it is null.
        binding.searchComponent.setSelection(viewModel.typeAdapter.second?.length ?: 0)
        binding.searchText.text = binding.searchComponent.getText()
        binding.productsTitle.text = binding.root.context.getString(R.string.txt_products)
        binding.resultsFooter.visibility = View.VISIBLE
        binding.resultsLayout.visibility = View.VISIBLE
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
