/*
 * Header row holder that carries the BookingActions listener, the regional configuration and a
 * Timer. The debounce watcher cancels searchTimer on each edit and replaces it with a new one.
 */
package app.booking.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import booking.BookingActions
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import java.util.Timer

class SearchHeaderViewHolder(
        val listener: BookingActions,
        val regionalConfiguration: RegionalConfigurationDataSettings,
        view: View
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    // El timer para los listeners
    var searchTimer: Timer? = null
}
