/*
 * Lists a shop category's products in a paged RecyclerView and reacts to the CategoryListener
 * callbacks for category changes, filters and search text. The arguments supply the starting
 * category and the category list. The mutable categorySelected object holds the category, order,
 * filters and search text, and every reload reads it. Each reload goes through getShopProduts,
 * which cancels the running collection job before starting either the paged category flow or a
 * product search, so only one collection feeds the adapter. The loading frame is shown before a
 * reload and hidden by the adapter's load-state listener, and onDestroyView logs the time spent on
 * screen.
 */
package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.paging.LoadState
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.common.entities.uimodel.shop.ModeShopAdapterTypeEnum
import com.zalnerix.common.utils.ShopDisplayMode
import app.binding.ListLayoutBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.shop.category.CategoryListener
import app.shop.category.CategorySelectedProperties
import app.shop.category.ShopProductsAdapter
import app.shop.navigation.ActionNavToShopProductDetail
import app.shop.navigation.searchShopProducts
import app.shop3.ShopProductsViewModel
import java.util.concurrent.atomic.AtomicBoolean

class CategoriesShopFragment : Fragment(), CategoryListener {

    val viewModel: ShopProductsViewModel by viewModel()
    val shouldReload = AtomicBoolean(true)
    private val createdTimeMillis = System.currentTimeMillis()
    /**
     * Assigned in onViewCreated, so listener callbacks and reloads must not run before the view
     * exists.
     */
    lateinit var categorySelected: CategorySelectedProperties
    private val productsObserver = Observer<ShopHighlightsProducts?> { }
    private lateinit var navController: NavController
    lateinit var binding: ListLayoutBinding
    var productsJob: Job? = null
    @JvmField var productsAdapter: ShopProductsAdapter? = null
    @JvmField var recyclerState: Parcelable? = null
    private var categoriesData: ShopCategoriesDto? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // The argument may be absent; the category is then null, highlights load with a null id,
        // and products load unfiltered unless filters are set later.
        val categorySelectedArg: ShopCategoryItemDto? =
            arguments?.getParcelable<ShopCategoryItemDto?>("categorySelected")

        categorySelected = CategorySelectedProperties(
            categorySelectedArg,
            null,
            null,
            Pair(ModeShopAdapterTypeEnum.GETPRODUCTS, ""),
            null
        )

        categoriesData = arguments?.getParcelable<ShopCategoriesDto?>("categories")

        binding.container.visibility = View.VISIBLE
        // Stays null when the "categories" argument is missing; every later adapter call uses a
        // safe call, so the list then stays empty.
        productsAdapter = categoriesData?.let {
            ShopProductsAdapter(
                this,
                childFragmentManager,
                categorySelected,
                it,
                currency = viewModel.settingsRepository.getCurrency(),
            )
        }
        // Hides the loading frame once a page load has finished
        productsAdapter?.addLoadStateListener { loadState ->
            if (loadState.refresh !is LoadState.Loading) {
                binding.container.visibility = View.GONE
            }
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = productsAdapter
        }

        viewModel.highlightsLiveData.observe(viewLifecycleOwner, productsObserver)
        viewModel.loadHighlights(categorySelected.category?.id)
        // This first job is cancelled at once by getShopProduts on the next line, which starts the
        // load that actually runs.
        productsJob = lifecycleScope.launch { loadProductsFlow() }
        getShopProduts()
    }

    override fun showFilters(filtersSelected: Map<Int, String>) {
        binding.container.visibility = View.VISIBLE
        // The layout state is saved before the list is reloaded.
        recyclerState = binding.recyclerView.layoutManager?.onSaveInstanceState()
        viewModel.loadHighlights(categorySelected.category?.id)
        getShopProduts()
    }

    override fun clearSelection() {
        binding.container.visibility = View.VISIBLE
        recyclerState = binding.recyclerView.layoutManager?.onSaveInstanceState()
        viewModel.loadHighlights(categorySelected.category?.id)
        getShopProduts()
    }

    override fun onProductSelected(product: Product) {
        val context = requireContext()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        firebaseAnalytics.logEvent("Evnt_Btn_Product_Marketplace", null)
        val direction = ActionNavToShopProductDetail(product.id)
        // Navigates only when the current destination knows the action
        val destination = navController.currentDestination
        if (destination != null && destination.getAction(R.id.action_nav_to_shop_product_detail) != null) {
            navController.navigate(direction)
        }
    }

    fun getShopProduts() {
        // Cancelling stops the earlier collect, so a stale flow never keeps submitting pages after
        // the selection changes.
        productsJob?.cancel()
        // A search's text (showTitle) goes to the product search; without one the category's products load.
        val query = categorySelected.typeAdapter.second
        productsJob = lifecycleScope.launch { if (query.isEmpty()) loadProductsFlow() else searchShopProducts(this@CategoriesShopFragment, query) }
    }

    private suspend fun loadProductsFlow() {
        val categoryId = categorySelected.category?.id
        // A reset order (null) falls back to ascending price.
        val orderShowType = categorySelected.orderBy ?: ShopDisplayMode.PRICE_ASCENDING
        // Filter keys win over the category; for example, filters {3:"a", 7:"b"} give [3, 7], no
        // filters with category id 5 give [5], and neither gives null.
        val filters = categorySelected.filters?.keys?.toList() ?: categoryId?.let { listOf(it) }

        // The paging cache lives in the ViewModel's scope, and collect suspends until productsJob
        // is cancelled or the fragment's lifecycle scope ends.
        viewModel.shopRepository.searchProductsFlow(
            orderShowType = orderShowType,
            categoriesIds = filters
        ).cachedIn(viewModel.viewModelScope).collect {
            productsAdapter?.submitData(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListLayoutBinding.inflate(
            layoutInflater,
            null,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.highlightsLiveData.removeObserver(productsObserver)
        // Counts from when this fragment object was constructed, with integer division; for
        // example, 125,400 ms gives 125 seconds.
        val timeInSeconds = (System.currentTimeMillis() - createdTimeMillis) / 1000
        val context = requireContext()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        firebaseAnalytics.logEvent(
            "TimeView_Marketplace_Screen",
            bundleOf("timeInSeconds" to timeInSeconds)
        )
        super.onDestroyView()
    }

    override fun showTitle(query: String) {
        // The update and reload are posted to the main thread, so they run after the current
        // main-thread work whatever thread calls this.
        Handler(Looper.getMainLooper()).post {
            categorySelected.typeAdapter = Pair(ModeShopAdapterTypeEnum.GETPRODUCTS, query)
            getShopProduts()
        }
    }

    override fun onCategorySelected(category: ShopCategoryItemDto) {
        binding.container.visibility = View.VISIBLE
        shouldReload.set(true)
        // A new category starts with no order, no filters and no search text, so getShopProduts
        // takes the category flow path.
        categorySelected.apply {
            this.category = category
            orderBy = null
            filters = null
            typeAdapter = Pair(ModeShopAdapterTypeEnum.GETPRODUCTS, "")
        }
        viewModel.loadHighlights(category.id)
        getShopProduts()
    }

    companion object {
        private const val defaultIndex = 0
    }
}
