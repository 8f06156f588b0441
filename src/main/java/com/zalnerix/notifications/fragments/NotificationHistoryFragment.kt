/*
 * Shows the notification history in a RecyclerView and opens each notification in a
 * NotificationPushFragment dialog. onViewCreated sets up the list and registers four
 * NotificationObserver instances (tags 0 to 3) on the view model's LiveData. It then either loads
 * the first page or, when a push message arrived through the navigation arguments, opens that
 * message in a dialog instead. The fragment is the listener for both list actions and dialogs:
 * dismissing a dialog refreshes the list, and show-more moves the offset forward by one page
 * before loading.
 */
package com.zalnerix.notifications.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import drabetra.NotificationData
import drabetra.NotificationListener
import drabetra.NotificationPushFragment
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.notifications.PushNotification
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.notificationhistory.FooterState
import app.notificationhistory.NotificationHistoryActions
import app.notificationhistory.NotificationHistoryAdapter
import notifications.navigation.NotificationHistoryFragmentArgs
import notifications.navigation.NotificationObserver
import notifications.NotificationsHistoryViewModel

/***
 * Fragmento historial de notificaciones, contenido principal. [NotificationHistoryActivity]
***/

class NotificationHistoryFragment : Fragment(), NotificationHistoryActions, NotificationListener {

    /******************************************* Variables *********************************************************/

    val viewModel: NotificationsHistoryViewModel by viewModel()
    private val navArgs by navArgs<NotificationHistoryFragmentArgs>()
    lateinit var adapter: NotificationHistoryAdapter

    /**
     * Stored as fields so onDestroyView can remove these same instances; each tag selects what the
     * shared observer class does with its value.
     */
    private val notificationsObserver: Observer<ArrayList<Any>?> = NotificationObserver(this, 0)
    private val loadingObserver: Observer<Boolean?> = NotificationObserver(this, 1)
    private val stateObserver: Observer<FooterState?> = NotificationObserver(this, 2)
    private val errorObserver: Observer<Boolean?> = NotificationObserver(this, 3)


    /******************************************* Live cycle ********************************************************/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rvHistory = requireView().findViewById<RecyclerView>(R.id.recycler_notifications_history)
        rvHistory.layoutManager = LinearLayoutManager(requireContext())
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size, so it can skip re-measuring.
        requireView().findViewById<RecyclerView>(R.id.recycler_notifications_history).setHasFixedSize(true)

        viewModel.historyItems.observe(viewLifecycleOwner, notificationsObserver)
        viewModel.showMoreState.observe(viewLifecycleOwner, stateObserver)
        viewModel.isLoading.observe(viewLifecycleOwner, loadingObserver)
        viewModel.notificationsRead.observe(viewLifecycleOwner, errorObserver)

        val message = navArgs.message
        // With no message, the history loads at once. With a message, only the dialog is shown
        // here, and onDismissed's refresh is what requests the data on that path.
        if (message == null) {
            viewModel.loadNotificationHistory(null, null)
        } else {
            val nd = NotificationData(
                getString(R.string.txt_sight_exclamation),
                getString(R.string.txt_this_may_interest_you),
                message,
                navArgs.idPush,
                isRead = false,
                this
            )
            val dialog = NotificationPushFragment()
            dialog.notificationData = nd
            // Both dialog paths use the same tag, so only one tag name identifies the open
            // notification dialog in the child fragment manager.
            dialog.show(childFragmentManager, "READ_NOTIFICATION")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_notification_history, container, false)
    }

    override fun onDestroyView() {
        viewModel.historyItems.removeObserver(notificationsObserver)
        viewModel.showMoreState.removeObserver(stateObserver)
        viewModel.notificationsRead.removeObserver(errorObserver)
        viewModel.isLoading.removeObserver(loadingObserver)
        super.onDestroyView()
    }


    /******************************************* Methods ***********************************************************/

    override fun onDismissed() {
        // Runs after a notification dialog closes and reloads the list through the view model.
        viewModel.refresh(true)
    }


    /******************************************* Notifications actions *********************************************/

    override fun onBack() {
        // If the fragment is no longer attached, activity is null and nothing happens.
        activity?.onBackPressed()
    }

    override fun onMarkAllAsRead() {
        // The loading overlay is shown before the request starts; this method does not hide it
        // again.
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
        viewModel.markAllAsRead()
    }

    override fun onNotificationClicked(notification: PushNotification) {
        val nd = NotificationData(
            getString(R.string.txt_sight_exclamation),
            getString(R.string.txt_this_may_interest_you),
            notification.message,
            notification.idPush,
            isRead = notification.isRead,
            this
        )
        val dialog = NotificationPushFragment()
        dialog.notificationData = nd
        dialog.show(childFragmentManager, "READ_NOTIFICATION")
    }

    override fun onShowMore() {
        viewModel.run {
            // The footer shows the loading state before the request. The offset then grows by one
            // page, so with offset 0 and pageSize 10 the next request starts at 10.
            showMoreState.value = FooterState.LOADING
            offset += pageSize
            loadNotificationHistory(null, null)
        }
    }
}
