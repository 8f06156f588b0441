/*
 * Shows one product's details. It reads the product id from its navigation arguments and attaches
 * two ShopProductObserver instances, indexes 0 and 1, to the details and customer access token
 * LiveData. It then asks the view model to search that product. As ProductDetailListener, it
 * reloads for another product after hiding the web buy button and showing the loading frame, and
 * it finishes the host activity on the action click.
 */
package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.shop.Product
import app.shop.navigation.ShopProductFragmentArgs
import app.shop.navigation.ShopProductObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import productbinding.FragmentShopProductBinding
import app.shop.category.ProductDetailListener
import app.shop3.ShopProductsDetailsViewModel

private const val DEFAULT_INDEX = 0

class ShopProductFragment : Fragment(), ProductDetailListener {
    val viewModel: ShopProductsDetailsViewModel by viewModel()
    lateinit var navController: NavController
    lateinit var binding: FragmentShopProductBinding
    /**
     * The arguments are built lazily from the fragment's arguments on first read, which here
     * happens in onViewCreated.
     */
    private val navArgs: ShopProductFragmentArgs by navArgs()
    private val stateObserver = ShopProductObserver(this, DEFAULT_INDEX)
    private val titleObserver = ShopProductObserver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Marketplace_Screen", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShopProductBinding.bind(layoutInflater.inflate(R.layout.fragment_shop_product, null))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        with(viewModel) {
            productDetailsLiveData.observe(viewLifecycleOwner, stateObserver)
            customerAccessTokenLiveData.observe(viewLifecycleOwner, titleObserver)
            val idProduct = navArgs.idProduct
            searchProductDetails(idProduct)
        }
    }

    override fun onProductSelected(product: Product) {
        // The old product's buy button is hidden before the new search starts, so it is not
        // offered while the loading frame shows.
        binding.layoutBtnBuyFromWeb.visibility = View.GONE
        binding.frameLoading.visibility = View.VISIBLE
        val idProduct = product.id
        viewModel.searchProductDetails(idProduct)
    }

    override fun onActionClick() {
        // activity is nullable, so a click arriving after the fragment detaches does nothing.
        activity?.finish()
    }

    override fun onDestroyView() {
        // Removing the observers explicitly frees these field observers before onViewCreated
        // attaches them to a new viewLifecycleOwner, because LiveData rejects one observer bound
        // to two owners.
        viewModel.apply {
            productDetailsLiveData.removeObserver(stateObserver)
            customerAccessTokenLiveData.removeObserver(titleObserver)
        }
        super.onDestroyView()
    }
}
