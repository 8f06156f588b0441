/*
 * Renders the notification history as a list: a fixed header row, then the caller's mixed items,
 * then a footer row. Items that are Strings become date separators, and anything else is cast to
 * PushNotification, so the list must hold only those two kinds. Position p maps to items[p - 1]
 * because the header takes position 0. Clicks on the header, on each notification and on the
 * footer button go to the NotificationHistoryActions inside the delegate. The footer's look
 * follows footerState.
 */
package app.notificationhistory

import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.notifications.PushNotification
import extensions.capitalizeFirst
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * items is read directly on every count and bind, so the caller's changes to that list show once
 * the adapter is notified. timeZoneData picks the zone used to display date separators.
 */
class NotificationHistoryAdapter(
    private val delegate: NotificationHistoryDelegate,
    private val items: ArrayList<Any>,
    private var footerState: FooterState = FooterState.SHOW_MORE,
    val timeZoneData : TimeZoneData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // One extra row for the header and one for the footer
    override fun getItemCount(): Int {
        // With 3 items the count is 5: position 0 is the header, positions 1 to 3 are the items
        // and position 4 is the footer. An empty list still gives 2 rows.
        return items.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        // The header is checked first, so with an empty list position 0 is the header and position
        // 1 the footer, and items is never indexed.
        return when (position) {
            HeaderViewHolder.HEADER_POSITION -> TIME_HEADER_VIEW_TYPE
            items.size + 1 -> TIME_FOOTER_VIEW_TYPE
            else -> {
                // Subtracting one skips the header. Every non-String item is treated as a
                // notification and cast later in onBindViewHolder, which fails there if the item
                // is not a PushNotification.
                when (items[position - 1]) {
                    is String -> TIME_DATE_VIEW_TYPE
                    else -> TIME_NOTIFICATION_VIEW_TYPE
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder class that onCreateViewHolder created for the view type
        // reported at this position.
        when (holder) {
            is HeaderViewHolder -> {
                with(delegate) {
                    holder.itemView.findViewById<View>(R.id.iv_left_assistant).setOnClickListener {
                        onClickDelegate.onBack()
                    }

                    // The empty-state panel is only switched to visible and nothing here hides it
                    // again; it follows the delegate's flag, not the size of items.
                    if (this.isEmpty) {
                        holder.itemView.findViewById<ViewGroup>(R.id.ly_notifications_history_empty).visibility =
                            View.VISIBLE
                    }

                    // A generic option card inside the header is reused as the mark-all-as-read
                    // button, with its own label, tinted icon and click action.
                    with(holder.itemView.findViewById<View>(R.id.cardview_item_option)) {
                        findViewById<TextView>(R.id.tv_name_option).text =
                            holder.itemView.context.getString(R.string.txt_mark_all_as_read)
                        with(findViewById<ImageView>(R.id.iv_icon_option)) {
                            this.backgroundTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(context, R.color.corporate_color))

                                this.setImageDrawable(
                                    context.getDrawable(R.drawable.ic_check_cicle_line))
                        }
                        setOnClickListener { onClickDelegate.onMarkAllAsRead() }
                    }
                }
            }
            is NotificationViewHolder -> {
                // The cast relies on getItemViewType having routed only non-String items to this
                // holder type.
                val item = items[position - 1] as PushNotification
                with(holder.itemView) {
                    with(findViewById<TextView>(R.id.tv_notifications_title)) {
                        text = item.message
                    }

                    with(findViewById<ImageView>(R.id.iv_notification_state)) {
                        // Both branches set an image, so a recycled row never keeps the previous
                        // item's read icon.
                        if (item.isRead)
                            setImageDrawable(context.getDrawable(R.drawable.ic_check_circle_green))
                        else
                            setImageDrawable(context.getDrawable(R.drawable.circle_badge))
                    }
                }
                // The listener is set again on each bind, so it captures this position's
                // notification rather than one a recycled row showed before.
                holder.itemView.setOnClickListener {
                    delegate.onClickDelegate.onNotificationClicked(
                        item
                    )
                }
            }
            is DateViewHolder -> {
                val item = items[position - 1] as String
                with(holder.itemView) {
                    with(findViewById<TextView>(R.id.tv_date_notification_history)) {
                        text = try {
                            val inputFormat =
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                            // The string is read as UTC and then shifted to the user's zone below,
                            // so the shown day can differ from the string's date part. For
                            // example, 02:00 UTC falls on the previous day in a zone five hours
                            // behind UTC.
                            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                            // parse reads from the start of the string and ignores trailing text
                            // such as milliseconds. Unparseable input throws, and the catch turns
                            // that into an empty label.
                            val date = inputFormat.parse(item)

                            date?.let {
                                val calendar = Calendar.getInstance()

                                // Uses the IANA zone from timeZoneData when present, otherwise
                                // UTC.
                                calendar.timeZone =
                                    timeZoneData.zoneIana?.let {
                                        // On API 26 and later, ZoneId.of throws on an unknown id,
                                        // which empties the label. On older versions
                                        // TimeZone.getTimeZone quietly falls back to GMT.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            TimeZone.getTimeZone(ZoneId.of(it))
                                        } else {
                                            TimeZone.getTimeZone(it)
                                        }
                                    } ?: TimeZone.getTimeZone("UTC")

                                // The instant is set after the zone, so the get calls below return
                                // fields in that zone.
                                calendar.timeInMillis = date.time

                                // weekdays is indexed by DAY_OF_WEEK (1 is Sunday, index 0 is
                                // empty) and months by MONTH (0 is January), so both line up with
                                // the Calendar fields without adjustment.
                                val symbols = DateFormatSymbols.getInstance()

                                // Gives the weekday, the day of month, the month name, a bar and
                                // the year. Days below 10 get a leading zero, so the 5th shows as
                                // 05; names come from the default locale.
                                String.format("%s %s %s | %d",

                                    symbols.weekdays[calendar.get(Calendar.DAY_OF_WEEK)].capitalizeFirst(),

                                    if (calendar.get(Calendar.DATE) >= 10) calendar.get(Calendar.DATE)
                                    else "0${calendar.get(Calendar.DATE)}",

                                    symbols.months[calendar.get(Calendar.MONTH)].capitalizeFirst(),

                                    calendar.get(Calendar.YEAR))
                            } ?: ""
                        } catch (_: Exception) {
                            ""
                        }
                    }
                }
            }
            is FooterViewHolder -> {
                with(holder.itemView) {
                    // With no items the whole footer is hidden, so an empty history shows no
                    // show-more button.
                    if (items.isEmpty()) {
                        this.visibility = View.GONE
                    } else {
                        // The description@ label lets the nested button scope still reach this
                        // TextView as this@description.
                        with(findViewById<TextView>(R.id.tv_description_show_more_notifications)) description@{
                            with(holder.itemView.findViewById<FloatingActionButton>(R.id.btn_show_more_notifications)) {
                                // Only SHOW_MORE attaches onShowMore and enables the button; the
                                // other two states clear the listener and disable it.
                                when (footerState) {
                                    FooterState.SHOW_MORE -> {
                                        this@description.text =
                                            holder.itemView.context.getString(R.string.txt_show_more)
                                        this.backgroundTintList =
                                            ColorStateList.valueOf(
                                                ContextCompat.getColor(context,
                                                    R.color.corporate_color))
                                        this.setImageDrawable(context.getDrawable(R.drawable.ic_add))
                                        setOnClickListener { delegate.onClickDelegate.onShowMore() }
                                        this.isEnabled = true
                                    }
                                    FooterState.LOADING -> {
                                        this@description.text =
                                            holder.itemView.context.getString(R.string.txt_loading)
                                        this.backgroundTintList =
                                            ColorStateList.valueOf(
                                                ContextCompat.getColor(context,
                                                    R.color.gray_progress_disable))
                                        this.setImageDrawable(context.getDrawable(R.drawable.ic_loading_arrows))
                                        // While loading, the cleared listener and the disabled
                                        // button make taps do nothing.
                                        this.setOnClickListener(null)
                                        this.isEnabled = false
                                    }
                                    FooterState.NOT_SHOW_MORE -> {
                                        this@description.text =
                                            holder.itemView.context.getString(R.string.txt_nothing_more_to_show)
                                        this.backgroundTintList =
                                            ColorStateList.valueOf(
                                                ContextCompat.getColor(context,
                                                    R.color.lightGrayButton))
                                        // Keeps the add icon, but with the gray tint and with the
                                        // button disabled.
                                        this.setImageDrawable(context.getDrawable(R.drawable.ic_add))
                                        this.setOnClickListener(null)
                                        this.isEnabled = false
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates with attachToRoot false, so RecyclerView adds the view itself while the parent's
     * layout params still apply. Any unmatched view type falls back to a notification row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TIME_HEADER_VIEW_TYPE -> HeaderViewHolder(inflater.inflate(R.layout.header_notification_history,
                parent,
                false))
            TIME_DATE_VIEW_TYPE -> DateViewHolder(inflater.inflate(R.layout.item_date_notification_history,
                parent,
                false))
            TIME_FOOTER_VIEW_TYPE -> FooterViewHolder(inflater.inflate(R.layout.footer_notification_history,
                parent,
                false))
            else -> NotificationViewHolder(inflater.inflate(R.layout.item_notification_history,
                parent,
                false))
        }
    }

    companion object {
        /**
         * The values only need to be distinct; they tie getItemViewType to onCreateViewHolder.
         */
        private const val TIME_HEADER_VIEW_TYPE = 1
        private const val TIME_DATE_VIEW_TYPE = 2
        private const val TIME_NOTIFICATION_VIEW_TYPE = 3
        private const val TIME_FOOTER_VIEW_TYPE = 4
    }
}
