/*
 * Shows the shop's main screen. When the view is created, the three header buttons either finish
 * the activity or navigate through navController. One MainShopObserver is then attached to each of
 * the view model's three LiveData streams, and the matching load call follows each attachment.
 * Each observer gets this fragment and its own index, 0, 1 or 2. As ProductSelectionListener, the
 * fragment turns a chosen product into navigation to the product screen, and navController must
 * already be set before that happens.
 */
package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.shop.Product
import app.shop2.ProductSelectionListener
import app.shop.navigation.ActionNavToShopProduct
import app.shop.navigation.MainShopObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import shopbinding.FragmentMainShopBinding
import app.shop3.MainShopViewModel

private const val DEFAULT_INDEX = 0

class MainShopFragment : Fragment(), ProductSelectionListener {
    lateinit var navController: NavController
    lateinit var binding: FragmentMainShopBinding
    /**
     * Koin resolves this lazily with the fragment as owner, so onViewCreated and onDestroy work on
     * the same instance.
     */
    val viewModel: MainShopViewModel by viewModel()
    /**
     * The observers are fields built once per fragment, so later removeObserver calls can find the
     * same objects.
     */
    private val highlightsObserver = MainShopObserver(this, DEFAULT_INDEX)
    private val recommendedObserver = MainShopObserver(this, 1)
    private val categoriesObserver = MainShopObserver(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, so the event is logged once per fragment creation and not again
        // on each view recreation.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("Evnt_Btn_TapBar_Marketplace", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainShopBinding.bind(layoutInflater.inflate(R.layout.fragment_main_shop, null))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must run before any of the listeners below can fire, because all of them navigate
        // through navController.
        navController = view.findNavController()

        binding.headerAssistant.setOnClickRightListener {
            requireActivity().finish()
        }
        binding.headerAssistant.setOnClickLeftListener {
            navController.navigate(R.id.action_nav_to_personal_data)
        }
        binding.headerAssistant.setOnClickWalletListener {
            navController.navigate(R.id.action_nav_to_point_loading)
        }

        // Observing with viewLifecycleOwner ties delivery to the view, so updates stop once the
        // view is destroyed.
        with(viewModel) {
            highlightsProducts.observe(viewLifecycleOwner, highlightsObserver)
            loadHighlightsProducts()
            shopCategories.observe(viewLifecycleOwner, categoriesObserver)
            loadShopCategories()
            productsRecommended.observe(viewLifecycleOwner, recommendedObserver)
            loadProductsRecommended()
        }
    }

    override fun onProductSelected(product: Product) {
        val idProduct = product.id
        val action = ActionNavToShopProduct(idProduct)
        val currentDestination = navController.currentDestination
        // Navigate only when the current destination offers the action
        if (currentDestination?.getAction(R.id.action_nav_to_shop_product) != null) {
            navController.navigate(action)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the categories and recommended observers are detached here, when the fragment
        // itself is destroyed.
        viewModel.apply {
            shopCategories.removeObserver(categoriesObserver)
            productsRecommended.removeObserver(recommendedObserver)
        }
    }
}
