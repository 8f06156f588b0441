/*
 * Builds a RecyclerView list of one exercise's session history. Position 0 is a header row with
 * the exercise name, and each later position shows one HistoricalSessionsList entry as a month
 * title followed by one row per group of sessions. Within a month, sessions are sorted newest
 * first with SessionDateComparator and grouped by idDetail. The groups are then ordered with
 * SessionGroupDateComparator, and each group's newest completion date is shown in the regional
 * date pattern and time zone. Each group row's click handler is a ClickDispatcher wrapping a
 * ComponentHolder that carries the date, exercise, group and SessionHistoryListener.
 */
package app.workout.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.ui.ClickDispatcher
import app.tasks.CalendarLocalization
import app.view.holder.ComponentHolder
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class SessionHistoryAdapter(
    private val context: Context,
    private val sessions: HistoricalSessionsList,
    private val regionalConfig: RegionalConfigurationDataSettings,
    private val exercise: Exercise,
    private val listener: SessionHistoryListener,
    private val timeZoneData: TimeZoneData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_PLACEHOLDER = 1
        private const val TYPE_SESSION_HEADERS = 2
    }

    /**
     * Only position 0 gets the header; every other position maps to the month entry at position -
     * 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_PLACEHOLDER
            else -> TYPE_SESSION_HEADERS
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PLACEHOLDER -> {
                val view = inflater.inflate(R.layout.session_history_header, parent, false)
                PlaceholderViewHolder(view, context)
            }
            else -> {
                val view = inflater.inflate(R.layout.itemview_header_session_history, parent, false)
                SessionHeaderViewHolder(view, context)
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra item for the header row, so an empty sessions list still shows the exercise
        // name.
        return sessions.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlaceholderViewHolder -> {
                holder.itemView.findViewById<TextView>(R.id.tv_exercise_name).text = exercise.exercise
            }
            is SessionHeaderViewHolder -> {
                // Shift by one because the header takes position 0, so position 1 binds
                // sessions[0].
                val historicalSession = sessions[position - 1]
                val months = ArrayList<String>()
                months.addAll(CalendarLocalization.getMonthNames(holder.context))
                // month is read as 1-based: month 3 reads months[2], the third name returned by
                // CalendarLocalization.
                holder.itemView.findViewById<TextView>(R.id.tv_series_name).text = months[historicalSession.month - 1]
                // A recycled holder still has the rows added by an earlier bind, so they are
                // cleared before this month's groups are added.
                holder.itemView.findViewById<LinearLayout>(R.id.ly_contents).removeAllViews()

                // Group the newest-first sessions by their detail id
                val groupedSessions = ArrayList<Pair<Long, ArrayList<HistoricalSession>>>()
                for (session in historicalSession.sessions.sortedWith(SessionDateComparator())) {
                    // Linear search over the groups found so far. Since the input is newest first,
                    // each group's list stays newest first too: sessions A(id 5, newest), B(id 7),
                    // C(id 5, oldest) give [(5,[A,C]), (7,[B])].
                    if (groupedSessions.any { it.first == session.idDetail }) {
                        groupedSessions.find { it.first == session.idDetail }?.second?.add(session)
                    } else {
                        groupedSessions.add(Pair(session.idDetail, arrayListOf(session)))
                    }
                }

                for (group in groupedSessions.sortedWith(SessionGroupDateComparator())) {
                    val dateCompleted = group.second.first().dateCompleted
                    // Completion timestamps are parsed as UTC in the pattern
                    // yyyy-MM-dd'T'HH:mm:ss'Z'. They are then rendered with the regional pattern
                    // in the configured IANA zone, so the day shown follows that zone rather than
                    // UTC.
                    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                    parser.timeZone = TimeZone.getTimeZone("UTC")
                    val date = parser.parse(dateCompleted)
                    val formatter = SimpleDateFormat(regionalConfig.date, Locale.getDefault())
                    formatter.timeZone = timeZoneData.getTimeZoneByIana()
                    val formattedDate = formatter.format(date)
                    // The formatted date goes in as the holder's primary value, which is read back
                    // below for the row text.
                    val content = ComponentHolder(formattedDate, exercise, group, listener)
                    val itemView = holder.itemView
                    val layout = itemView.findViewById<LinearLayout>(R.id.ly_contents)
                    // Inflated with no parent and then added to ly_contents, one row per group.
                    val contentView = LayoutInflater.from(itemView.context)
                        .inflate(R.layout.itemview_content_session_history, null, false)
                    contentView.setOnClickListener(ClickDispatcher(content))
                    contentView.findViewById<TextView>(R.id.tv_date).text = content.primary as String
                    layout.addView(contentView)
                }
            }
        }
    }
}
