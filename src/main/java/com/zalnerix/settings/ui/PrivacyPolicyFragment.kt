/*
 * Shows the privacy policy as a text settings page: the shared generic layout is inflated, then
 * its title and message are filled from string resources and close clicks go to a ClickDispatcher
 * built on this fragment.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.settings.ui.ClickDispatcher
import com.proyecto.sportlifeperu.R
import kotlinx.android.synthetic.main.generic_text_settings_layout.*

/** A settings page of text: the centre's privacy policy. */
class PrivacyPolicyFragment : Fragment() {

    // Not attached here, because the fragment manager adds the returned view to the container
    // itself.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.generic_text_settings_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ivClose.setOnClickListener(ClickDispatcher(this))
        title_generic_text_settings.text = getString(R.string.txt_settings_privacy_policy)
        message_generic_text_settings.text = getString(R.string.txt_privacy_policy_message)
    }

    companion object {
        const val STABILITY = 0
    }
}
