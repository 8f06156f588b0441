package notifications.navigation

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.notificationhistory.FooterState
import app.notificationhistory.NotificationHistoryAdapter
import app.notificationhistory.NotificationHistoryDelegate
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.notifications.fragments.NotificationHistoryFragment

/**
 * The history screen's observers: kind 0 the list, 1 loading, 2 the footer's state, 3 the pending flag after
 * marking read. The list and the footer rebuild the adapter, which takes both.
 */
class NotificationObserver<T>(private val fragment: NotificationHistoryFragment, private val kind: Int) : Observer<T> {

    override fun onChanged(value: T) {
        val view = fragment.view ?: return
        val loading = view.findViewById<FrameLayout>(R.id.frame_loading)
        when (kind) {
            0, 2 -> {
                val items = fragment.viewModel.historyItems.value ?: return
                val state = fragment.viewModel.showMoreState.value ?: FooterState.SHOW_MORE
                val timeZone = runCatching<TimeZoneData?> { fragment.viewModel.settingsRepository.getTimeZoneData() }.getOrNull() ?: TimeZoneData()
                fragment.adapter = NotificationHistoryAdapter(NotificationHistoryDelegate(items.isEmpty(), fragment), items, state, timeZone)
                view.findViewById<RecyclerView>(R.id.recycler_notifications_history).adapter = fragment.adapter
                loading.visibility = View.GONE
            }
            1 -> loading.visibility = if (value == true) View.VISIBLE else View.GONE
            3 -> loading.visibility = View.GONE
        }
    }
}
