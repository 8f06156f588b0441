/*
 * Feeds a RecyclerView with one month card, then one row per calendar log, then an add-button row.
 * With no logs, a single placeholder row still appears, so the count is never below three. Log
 * rows take their title and type label from the log's CalendarType and send taps through
 * ClickDispatcher, while the placeholder clears its click listener. The month holder is kept in
 * calendarHolder and shares this adapter's Calendar, date list and listener.
 */
package app.training.calendar

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ButtonTextBinder
import app.training.ui.CalendarType
import app.training.ui.TrainingMapItem as CalendarItem
import app.ui.click.ClickDispatcher
import com.proyecto.sportlifeperu.R
import java.util.ArrayList
import java.util.Calendar

internal class WorkoutCalendarAdapter constructor(
    val calendar: Calendar,
    @JvmField val datesWithInformation: ArrayList<String>,
    val imperial: Boolean,
    val enabled: Boolean,
    val listener: CalendarListener,
    val calendarLogs: ArrayList<CalendarItem> = arrayListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_HOLDER_TYPE_BUTTON_ADD = 3
        private const val VIEW_HOLDER_TYPE_LOG = 2
        private const val VIEW_HOLDER_TYPE_MONTH = 1
    }

    /**
     * lateinit: reading it before the month row's holder has been created throws.
     */
    lateinit var calendarHolder: MonthViewHolder

    override fun getItemCount(): Int {
        // Example: no logs gives 1 + 1 + 1 = 3 items; four logs give 1 + 4 + 1 = 6.
        val itemsWorkouts = if(calendarLogs.isEmpty()) 1 else calendarLogs.size
        return 1 /* CALENDAR */ + itemsWorkouts + 1 /* ADD ELEMENT*/
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_HOLDER_TYPE_MONTH
            // The last position is the add button, whatever the count; with two logs, itemCount is
            // 4, positions 1 and 2 are logs and 3 is the button.
            itemCount - 1 -> VIEW_HOLDER_TYPE_BUTTON_ADD
            else -> VIEW_HOLDER_TYPE_LOG
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MonthViewHolder) {
            holder.bind()
        } else if (holder is WorkoutsViewHolder) {
            // Subtracts one because position 0 is the month card.
            val item = if(calendarLogs.isNotEmpty()){
                calendarLogs[position - 1]
            }else null

            item?.let {  log ->
                val title = when (log.type) {
                    CalendarType.SESSIONS -> {
                        // A missing session number is formatted as -1, and every "-1" in the text
                        // is then removed, leaving the label without a number.
                        holder.itemView.context.getString(R.string.txt_sessions_enumerator, log.session?.numberSession ?: -1).replace("-1", "")
                    }
                    CalendarType.ACTIVITY_CENTER,
                    CalendarType.EXERCISE,
                    CalendarType.SPORT -> {
                        log.title
                    }
                    else -> ""
                }
                holder.titleView.text = title

                // This is used as a value without else, so the compiler requires these four cases
                // to cover every CalendarType; a new constant must be handled here.
                val workoutType = when (log.type) {
                    CalendarType.SESSIONS -> {
                        log.title
                    }
                    CalendarType.ACTIVITY_CENTER -> {
                        holder.itemView.context.getString(R.string.txt_sport_center_classes)
                    }
                    CalendarType.EXERCISE -> {
                        holder.itemView.context.getString(R.string.txt_machine)
                    }
                    CalendarType.SPORT -> {
                        holder.itemView.context.getString(R.string.txt_sport)
                    }
                }
                holder.typeView.text = workoutType
                holder.contentsLayout.visibility = View.VISIBLE
                holder.emptyView.visibility = View.GONE
                holder.itemView.setOnClickListener(
                    ClickDispatcher(log, this)
                )
            } ?: run {
                holder.emptyView.visibility = View.VISIBLE
                holder.contentsLayout.visibility = View.GONE
                holder.itemView.setOnClickListener(null)
            }

        } else {
            holder as AddElementViewHolder
            ButtonTextBinder.bind(holder.itemView, R.string.txt_log_activity, holder.addLabel)
            // Uses the app.settings.ui ClickDispatcher with the listener, not the one imported for
            // log rows.
            holder.addButton.setOnClickListener(app.settings.ui.ClickDispatcher(listener))
            // The enabled flag fixed at construction selects the tint and also gates the button's
            // enabled state.
            if (holder.enabled) {
                holder.addButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(holder.itemView.context, R.color.corporate_color)
                )
            } else {
                holder.addButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(holder.itemView.context, R.color.gray_edit_parameters_active)
                )
            }
            holder.addButton.isEnabled = holder.enabled
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_HOLDER_TYPE_MONTH -> {
                val view = inflater.inflate(R.layout.itemview_calendar, parent, false)
                calendarHolder = MonthViewHolder(
                    view,
                    calendar,
                    imperial,
                    datesWithInformation,
                    listener
                )
                calendarHolder
            }
            VIEW_HOLDER_TYPE_BUTTON_ADD -> {
                val view = inflater.inflate(R.layout.content_add_new_element, parent, false)
                return AddElementViewHolder(view, enabled)
            }
            else -> {
                val view = inflater.inflate(
                    R.layout.itemview_content_workouts_calendar,
                    parent,
                    false
                )
                WorkoutsViewHolder(view)
            }
        }
    }
}
