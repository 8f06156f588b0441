/*
 * Legal-consent step: it shows the center's public LOPD URL and a terms switch, and reacts to
 * TermsConditionsViewModel through three TermsConditionsObserver instances with codes 0, 1 and 2
 * for success, message and uiState. onViewCreated wires the back and confirm clicks to
 * TermsClickListener and the switch to TermsCheckedListener. It then seeds message from the
 * settings repository after the observers are registered. onDestroyView removes those same
 * observer instances.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.login.callbacks.TermsCheckedListener
import app.login.callbacks.TermsClickListener
import app.login.callbacks.TermsConditionsObserver
import com.proyecto.sportlifeperu.R
import kotlinx.android.synthetic.main.fragment_terms_conditions.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tasks.DelayedDialog
import app.login.viewmodel.TermsConditionsViewModel

class TermsConditionsFragment : Fragment() {
    lateinit var binding: NavController
    val viewModel: TermsConditionsViewModel by viewModel()
    /**
     * Observers are fields created once per fragment instance, so a recreated view registers the
     * same objects again.
     */
    val booleanObserver = TermsConditionsObserver(this, 0)
    val stringObserver = TermsConditionsObserver(this, 1)
    val statusObserver = TermsConditionsObserver(this, 2)
    lateinit var pagerAdapter: DelayedDialog

    /** The view of the layout with this id (the listener and observer classes read the switches and the message through it). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = Navigation.findNavController(view)
        // Created anew on every view creation with the child fragment manager.
        pagerAdapter = DelayedDialog(childFragmentManager, 20L)
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(
            TermsClickListener(this, 0)
        )
        view.findViewById<TextView>(R.id.header_title_double_text).text = this.getString(R.string.txt_now)
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text = this.getString(R.string.txt_legal_roll)
        //observe data
        viewModel.message.observe(viewLifecycleOwner, stringObserver)
        viewModel.success.observe(viewLifecycleOwner, booleanObserver)
        viewModel.uiState.observe(viewLifecycleOwner, statusObserver)
        // One listener instance handles the general terms switch.
        val listener = TermsCheckedListener(this)
        switch_terms_conditions_general.setOnCheckedChangeListener(listener)
        btn_terms_conditions.setOnClickListener(
            TermsClickListener(this, 1)
        )
        // Called directly, with its result used at once, every time the view is created.
        val centerSettingAndPermission = viewModel.settingsRepository.getCenterSettingAndPermission()
        val centerSetting = centerSettingAndPermission.centerSetting
        // Set after the observers are attached, so stringObserver receives the URL once the view
        // lifecycle is active.
        viewModel.message.value = centerSetting.publicLOPDUrl
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_terms_conditions, container, false)
    }

    override fun onDestroyView() {
        // Removes the exact instances registered in onViewCreated, before the superclass tears the
        // view down.
        viewModel.success.removeObserver(booleanObserver)
        viewModel.message.removeObserver(stringObserver)
        viewModel.uiState.removeObserver(statusObserver)
        super.onDestroyView()
    }
    companion object {
        const val defaultCode = 0
    }
}
