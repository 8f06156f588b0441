/*
 * Builds the main settings menu: each row gets a SettingsClickListener with this fragment and its
 * own index. The assistant, Google Fit and scale rows are shown only when their conditions hold.
 * The nav controller and the app version text are set up on view creation. logoutState is
 * forwarded to a CallbackDispatcher held in a field, registered on viewLifecycleOwner and removed
 * by reference in onDestroyView.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation.findNavController
import app.settings.signoff.SettingsViewModel
import app.settings.ui.SettingsClickListener
import app.tasks.CacheCleaner
import app.tasks.DelayedDialog
import app.ui.CallbackDispatcher
import androidx.navigation.NavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.proyecto.sportlifeperu.R
import kotlinx.android.synthetic.main.fragment_main_settings.*
import kotlinx.android.synthetic.main.fragment_main_settings.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainSettingsFragment : Fragment() {

    /**
     * Assigned in onViewCreated; being lateinit, reading it earlier throws.
     */
    lateinit var navController: NavController

    val viewModel: SettingsViewModel by viewModel()

    private val settingsObserver: Observer<Boolean?> = CallbackDispatcher(this@MainSettingsFragment)

    lateinit var pagerAdapter: DelayedDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Navigation.findNavController searches this view and its parents for a NavController and
        // throws IllegalStateException if none is found.
        navController = findNavController(view)

        // The index tells the shared listener which action to run.
        view.ivClose.setOnClickListener(SettingsClickListener(this@MainSettingsFragment, 0))

        tv_app_version_settings.text =
            getString(R.string.txt_settings_version, viewModel.getVersionApp())

        // Rows use indices 5–12 here, while 1–4 and 13 are used below and 0 by the close view, so
        // each index stands for one row.
        settings_delete_account.setOnClickListener(SettingsClickListener(this@MainSettingsFragment, 5))
        settings_privacy_policy.setOnClickListener(SettingsClickListener(this@MainSettingsFragment, 6))
        settings_terms_of_use.setOnClickListener(SettingsClickListener(this@MainSettingsFragment, 7))
        settings_data_download.setOnClickListener(SettingsClickListener(this@MainSettingsFragment, 8))
        settings_notification_notice.setOnClickListener(SettingsClickListener(this@MainSettingsFragment, 9))
        settings_access_information.setOnClickListener(SettingsClickListener(this@MainSettingsFragment, 10))
        settings_personal_information.setOnClickListener(SettingsClickListener(this@MainSettingsFragment, 11))
        settings_change_language.setOnClickListener(SettingsClickListener(this@MainSettingsFragment, 12))

        // The assistant row's visibility is set in both branches, and its listener is attached
        // only when it is shown.
        if (viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.isActiveOnBoarding) {
            settings_assistant_config.visibility = View.VISIBLE
            settings_assistant_config.setOnClickListener(SettingsClickListener(this@MainSettingsFragment, 13))
        } else {
            settings_assistant_config.visibility = View.GONE
        }
        settings_frecuent_questions.setOnClickListener(SettingsClickListener(this@MainSettingsFragment, 1))
        settings_sign_off.setOnClickListener(SettingsClickListener(this@MainSettingsFragment, 2))

        // The Google Fit row becomes visible and clickable only when the account already holds the
        // fitness permissions. Otherwise it keeps its layout visibility and gets no listener.
        if (GoogleSignIn.hasPermissions(CacheCleaner(this@MainSettingsFragment).getGoogleAccount(), CacheCleaner.fitnessOptions)) {
            settings_unlink_google_fit.setOnClickListener(SettingsClickListener(this@MainSettingsFragment, 3))
            settings_unlink_google_fit.visibility = View.VISIBLE
        }

        // The scale config row is shown and clickable only when enabled; otherwise it stays as the
        // layout defines it.
        if (viewModel.basculeConfigRepository.isBasculeConfigEnabled()) {
            settings_bascule_config.visibility = View.VISIBLE
            settings_bascule_config.setOnClickListener(SettingsClickListener(this@MainSettingsFragment, 4))
        }

        pagerAdapter = DelayedDialog(childFragmentManager, 20L)

        viewModel.logoutState.observe(
            viewLifecycleOwner,
            settingsObserver
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_settings, container, false)
    }

    override fun onDestroyView() {
        
        // The observer is removed by the same reference it was registered with, before
        // super.onDestroyView().
        viewModel.logoutState.removeObserver(settingsObserver)
        
        super.onDestroyView()
    }

    /** A view of this screen, for the Java listeners. */
    fun findViewCached(id: Int): View? = view?.findViewById(id)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
