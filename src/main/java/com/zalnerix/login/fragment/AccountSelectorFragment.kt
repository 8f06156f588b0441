package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.login.DuplicateAccount
import accountselector.AccountClickListener
import accountselector.AccountSelectorAdapter
import app.login.callbacks.AccountSelectorFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.navigation2.ScreenType
import app.login.viewmodel.AccountSelectorViewModel
import app.tasks.FragmentNavigatorDelayed

/**
 * Lists duplicate accounts. Picking one stores it, and a SUCCESS event then opens the tracker
 * screen for that account.
 */
class AccountSelectorFragment : Fragment(), AccountClickListener {

    private var selectedAccount: DuplicateAccount? = null
    private val args by navArgs<AccountSelectorFragmentArgs>()
    private val navController: NavController by lazy { findNavController() }
    private val account: AccountSelectorViewModel by viewModel()
    /**
     * Lazy, so childFragmentManager is first read on the first delayed navigation, when the
     * fragment is attached.
     */
    private val childNavigator: FragmentNavigatorDelayed by lazy {
        FragmentNavigatorDelayed(childFragmentManager, 20L)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_account_selector, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The adapter is set only for a non-null, non-empty list. Otherwise the list keeps no
        // adapter and shows nothing.
        args.duplicateAccounts?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rv_account_selector).adapter =
                    AccountSelectorAdapter(it.toList(), this)
            }
        }
        requireView().findViewById<Button>(R.id.btn_access_to_account)
            .setOnClickListener { clickListener() }
        // Tied to the view lifecycle, so each recreated view registers once. onDestroyView also
        // removes it explicitly.
        account.navigationEvent.observe(viewLifecycleOwner, selectionObserver)
    }

    /**
     * Stores the pick used by the SUCCESS navigation and enables the access button. Picking again
     * replaces the earlier choice.
     */
    override fun onAccountClick(account: DuplicateAccount) {
        selectedAccount = account
        requireView().findViewById<Button>(R.id.btn_access_to_account).isEnabled = true
    }

    /**
     * Only SUCCESS navigates. Every other state is ignored here.
     */
    private val selectionObserver = Observer<ScreenType> { state ->
        when (state) {
            ScreenType.SUCCESS -> childNavigator.navigateDelayed {
                navController.navigate(
                    AccountSelectorFragmentToTrackerMainFragment(
                        selectedAccount!!
                    )
                )
            }
            else -> {}
        }
    }

    private fun clickListener() {
        account.selectCenter()
    }

    /**
     * Observers are removed before the view is torn down.
     */
    override fun onDestroyView() {
        account.navigationEvent.removeObserver(selectionObserver)
        super.onDestroyView()
    }
}
