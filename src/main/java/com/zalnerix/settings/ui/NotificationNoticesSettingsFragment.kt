/*
 * Shows two notification toggles whose starting states come from repositories reached through the
 * view model. Each switch's changes go to NotificationSwitchListener with its own index (0 for
 * terms, 1 for polls). Success and error messages go to two MessageObserver instances held in
 * fields, which onDestroyView removes by reference. The starting states are assigned before the
 * change listeners are attached, so loading them doesn't fire the listeners.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.selection.callback.ClickDispatcher
import app.settings.signoff.NotificationNoticesSettingsViewModel
import app.settings.ui.MessageObserver
import app.settings.ui.NotificationSwitchListener
import app.tasks.DelayedDialog
import com.proyecto.sportlifeperu.R
import kotlinx.android.synthetic.main.fragment_notification_notices_settings.*
import kotlinx.android.synthetic.main.fragment_notification_notices_settings.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationNoticesSettingsFragment : Fragment() {

    val viewModel: NotificationNoticesSettingsViewModel by viewModel()

    // The index tells the shared observer which message it handles.
    private val termsObserver: Observer<Any?> = MessageObserver(this@NotificationNoticesSettingsFragment, 0)
    /**
     * Despite its name, this observer is registered on errorMessage in onViewCreated, with index
     * 1.
     */
    private val pollObserver: Observer<Any?> = MessageObserver(this@NotificationNoticesSettingsFragment, 1)

    lateinit var pagerAdapter: DelayedDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        view.ivClose.setOnClickListener(ClickDispatcher(this@NotificationNoticesSettingsFragment))

        // Built with childFragmentManager and a 5L argument, where the other settings screens pass
        // 20L.
        pagerAdapter = DelayedDialog(childFragmentManager, 5L)

        // The fragment is the owner here, yet onDestroyView removes both observers, so they stop
        // once the view is destroyed.
        viewModel.successMessage.observe(
            this@NotificationNoticesSettingsFragment,
            termsObserver
        )

        viewModel.errorMessage.observe(
            this@NotificationNoticesSettingsFragment,
            pollObserver
        )

        // Assigned while no change listener is attached yet; after the listener is set, any
        // assignment to isChecked would invoke it.
        switch_terms_conditions_push_email.isChecked =
            viewModel.notificationNoticesSettingsRepository.isTermsNoticesNotificationEnabled()

        switch_receive_poll.isChecked =
            viewModel.pollsRepositoryImpl.isReceivePollEnabled()

        switch_terms_conditions_push_email.setOnCheckedChangeListener(
            NotificationSwitchListener(
                this@NotificationNoticesSettingsFragment,
                0
            )
        )

        switch_receive_poll.setOnCheckedChangeListener(
            NotificationSwitchListener(
                this@NotificationNoticesSettingsFragment,
                1
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notification_notices_settings, container, false)
    }

    override fun onDestroyView() {
        
        viewModel.successMessage.removeObserver(termsObserver)
        viewModel.errorMessage.removeObserver(pollObserver)
        
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
