/*
 * Shows a fixed-text delete-account screen. The title is a string resource, and the message is one
 * of two resources chosen by the selected center id read from CentersRepository. Close clicks go
 * to a ClickDispatcher built on this fragment. Nothing is observed, so onDestroyView has no
 * cleanup to do.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.repository2.CentersRepository
import app.selection.callback.ClickDispatcher
import com.proyecto.sportlifeperu.R
import kotlinx.android.synthetic.main.generic_text_settings_layout.*
import kotlinx.android.synthetic.main.generic_text_settings_layout.view.*
import org.koin.android.ext.android.inject

class DeleteAccountSettingsFragment : Fragment() {

    /**
     * Resolved through Koin's inject(), so it is whatever instance the container provides rather
     * than a ViewModel scoped to this fragment.
     */
    private val viewModel: CentersRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        view.ivClose.setOnClickListener(
            ClickDispatcher(this@DeleteAccountSettingsFragment)
        )

        title_generic_text_settings.text =
            getString(R.string.btn_txt_delete_account)

        // Center "2918" gets the potential-user variant of the message.
        message_generic_text_settings.text =
            getString(
                if (viewModel.getSelectedCenterId() == "2918") {
                    // Chosen only when the id equals "2918" exactly. Any other id, including null
                    // (Kotlin's == on a null is false), falls through to the general message.
                    R.string.txt_delete_account_potential_user
                } else {
                    R.string.txt_delete_account
                }
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.generic_text_settings_layout, container, false)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
