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
import app.selection.callback.ClickDispatcher
import app.tasks.DelayedDialog
import app.ui.CallbackDispatcher

/**
 * Lists duplicate accounts. Picking one stores it; "access" saves it with its centre and loads its
 * settings, which say the next screen.
 */
class AccountSelectorFragment : Fragment(), AccountClickListener {

    @JvmField var duplicateAccount: DuplicateAccount? = null
    private val args by navArgs<AccountSelectorFragmentArgs>()
    val navController: NavController by lazy { findNavController() }
    val accountViewModel: AccountSelectorViewModel by viewModel()
    /**
     * Lazy, so childFragmentManager is first read when the access button shows it, when the
     * fragment is attached.
     */
    @JvmField val loadingDialog: Lazy<DelayedDialog> = lazy {
        DelayedDialog(childFragmentManager, 20L)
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
            .setOnClickListener(ClickDispatcher(this))
        // Tied to the view lifecycle, so each recreated view registers once. onDestroyView also
        // removes it explicitly.
        accountViewModel.navigationEvent.observe(viewLifecycleOwner, selectionObserver)
    }

    /**
     * Stores the pick that the access button saves and enables that button. Picking again
     * replaces the earlier choice.
     */
    override fun onAccountSelected(account: DuplicateAccount) {
        duplicateAccount = account
        requireView().findViewById<Button>(R.id.btn_access_to_account).isEnabled = true
    }

    /** The next screen after the pick: new password, terms, induction, verification or home (CallbackDispatcher). */
    private val selectionObserver = CallbackDispatcher<Any>(this)

    /**
     * Observers are removed before the view is torn down.
     */
    override fun onDestroyView() {
        accountViewModel.navigationEvent.removeObserver(selectionObserver)
        super.onDestroyView()
    }
}
