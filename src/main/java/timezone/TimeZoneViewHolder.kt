/*
 * A RecyclerView holder that keeps the nullable TimeZoneData bound to its row.
 */
package timezone

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.api.TimeZoneData

internal class TimeZoneViewHolder(val timeZoneData: TimeZoneData?, view: View) : RecyclerView.ViewHolder(view)
