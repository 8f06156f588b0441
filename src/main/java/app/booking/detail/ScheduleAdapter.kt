/*
 * Drives a RecyclerView whose first row is a search header and whose other rows are schedules that
 * expand in place to show booking detail. The header's switch, search text and week selector all
 * share one HeaderAuxData, kept in headerState, so their values survive rebinds. Schedule rows
 * read selectedIds, a list shared with every ScheduleToggleClickListener, to decide whether they
 * are drawn expanded. updateBooking merges fresh booking data into an existing Schedule and
 * rebinds only that row, with animateExpand cleared so the rebind does not animate.
 */
package app.booking.detail

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat2.dimensionPx
import app.tasks.CalendarLocalization
import com.proyecto.sportlifeperu.R
import com.zalnerix.calendaritem.CalendarWeekSelector
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.booking.Permission
import com.zalnerix.common.entities.api.booking.Schedule
import questionnaire.ui.QuestionCheckListener
import booking.BookingActions
import weekday.FirstWeekDay
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * items[0] is taken by the header, and every later entry must be a Schedule because
 * onBindViewHolder casts it without checking.
 */
class ScheduleAdapter(
    @JvmField var items: ArrayList<Any>,
    private val listener: BookingActions,
    private val settings: RegionalConfigurationDataSettings,
    initialSelectedId: Int?,
    private val date: String,
    private val permission: Permission?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ids of the expanded schedules. It starts with initialSelectedId when one is given and is
     * empty otherwise. The same list object goes to every ScheduleToggleClickListener, so any
     * change made through those listeners is what the next bind reads.
     */
    @JvmField var selectedIds = initialSelectedId?.let { arrayListOf(it) } ?: arrayListOf()
    /**
     * Holds a single entry, read and written at DEFAULT_INDEX. It lives in the adapter rather than
     * in the header holder, so a recycled header gets back the same switch state, search text and
     * date.
     */
    private var headerState = arrayListOf(
        HeaderAuxData(currentDate = date)
    )

    /**
     * Controla si el contenido expandido se muestra con animación. Se resetea en [updateBooking].
     */
    @JvmField var animateExpand = false

    /**
     * Points at the detail holder bound most recently, which need not be the one on screen or the
     * one last clicked.
     */
    @JvmField var currentHolder: BookingDetailViewHolder? = null

    /**
     * Type 0 marks the header at position 0 and type 1 marks every schedule row.
     * onCreateViewHolder and onBindViewHolder both rely on this split.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.layout_header_timetable, parent, false)
                SearchHeaderViewHolder(listener, settings, view)
            }

            else -> {
                val view = inflater.inflate(R.layout.item_booking_detail, parent, false)
                BookingDetailViewHolder(inflater, date, view)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            headerState[DEFAULT_INDEX].apply {
                // The message appears only when items holds no Schedule at all. The favorites
                // switch decides which text is shown, and a null value hides the message below.
                val listAux = items.filterIsInstance<Schedule>()
                this.textNotData = if (listAux.isEmpty()) {
                    when (isCheckedFavorite) {
                        true -> holder.itemView.context.getString(R.string.txt_not_shedules_favorites)
                        else -> holder.itemView.context.getString(R.string.txt_not_shedules_on_day)
                    }
                } else null
            }

            val vh = holder as SearchHeaderViewHolder
            vh.apply {
                val notifyMessage = itemView.findViewById<TextView>(R.id.tv_notify_message)
                headerState[DEFAULT_INDEX].textNotData?.let {
                    notifyMessage.text = it
                    notifyMessage.visibility = View.VISIBLE
                } ?: run {
                    notifyMessage.visibility = View.GONE
                }

                itemView.findViewById<SwitchCompat>(R.id.sw_timetable_booking_only_favorites).apply {
                    this.isChecked = headerState[DEFAULT_INDEX].isCheckedFavorite
                    this.setOnCheckedChangeListener(QuestionCheckListener(headerState, vh))
                }

                itemView.findViewById<EditText>(R.id.et_search_activities).apply {
                    // One watcher for the row's whole life: a rebind adds no second one.
                    if (tag == null) tag = DebounceTextWatcher(vh, headerState).also { addTextChangedListener(it) }
                    // setText runs after the watcher is attached, so every bind also passes the
                    // saved text through that watcher.
                    this.setText(headerState[DEFAULT_INDEX].text)
                }

                itemView.findViewById<CalendarWeekSelector>(R.id.calendarWeekSelector_timetable_booking).apply {
                    itemView.context?.let {
                        // A firstWeekDay of 7 in the regional settings starts the week on Sunday,
                        // and any other value, including 1, starts it on Monday.
                        val firstWeekDay =
                            if (vh.regionalConfiguration.firstWeekDay == 7) {
                                FirstWeekDay.SUNDAY
                            } else {
                                FirstWeekDay.MONDAY
                            }

                        this.setCalendarWeekSelectorListener(InputListener(vh, headerState))
                        this.setArrayLetterDays(arrayListOf(*CalendarLocalization.letterDays(it).toTypedArray()))
                        this.setArrayMonthsName(arrayListOf(*CalendarLocalization.monthNames(it).toTypedArray()))

                        // currentDate must be in yyyy-MM-dd form, or parse throws ParseException.
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(headerState[DEFAULT_INDEX].currentDate)?.let { selectedDate ->
                            this@apply.showWeekOf(selectedDate, firstWeekDay)
                        }
                    }
                }
            }
        } else {
            val vh = holder as BookingDetailViewHolder
            currentHolder = vh

            val data = items[position] as Schedule
            vh.apply {
                // Holders are recycled, so contentView, viewContent, progressBar and iconView are
                // reassigned on every bind and the old expanded content is removed.
                this.contentView = holder.itemView
                // Layout parameters for the expanded content use full width and a pixel height
                // taken from distance_item_booking_separator. The same object goes to the toggle
                // listener and to bindBookingDetail.
                val viewParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // Ancho: Llena el padre
                    contentView.dimensionPx(R.dimen.distance_item_booking_separator).toInt()
                )

                this.viewContent = holder.itemView.findViewById(R.id.ly_booking_detail_content)
                this.viewContent.removeAllViews()
                this.progressBar = contentView.findViewById<ProgressBar?>(
                    R.id.pb_sync
                )
                this.iconView = holder.itemView.findViewById(R.id.iv_booking_detail_arrow)

                // The click listener captures this bind's schedule and position along with the
                // shared selectedIds, so it is replaced each time the holder is reused.
                holder.itemView.setOnClickListener(
                    ScheduleToggleClickListener(
                        this,
                        selectedIds,
                        data,
                        viewParams,
                        listener,
                        position
                    )
                )

                holder.itemView.findViewById<TextView>(R.id.tv_booking_detail_name).text = data.activity.name
                holder.itemView.findViewById<TextView>(R.id.tv_booking_detail_hour).text = data.timeStart
                val view = holder.itemView.findViewById<View>(R.id.ly_booking_detail_color)

                // Six hex digits are accepted with or without a leading #, so 1A2B3C becomes
                // #1A2B3C. Other lengths, such as an empty value, three digits or an eight-digit
                // #AARRGGBB, fall back to white. A bad digit, as in #12G45Z, makes parseColor
                // throw IllegalArgumentException, which is caught below and also gives white.
                val colorHex = data.activity.colorScheduler.orEmpty().trim()
                val finalColor =
                    try {
                        if (colorHex.startsWith("#") && colorHex.removePrefix("#").length == 6) Color.parseColor(colorHex)
                        else if (!colorHex.startsWith("#") && colorHex.length == 6) Color.parseColor("#$colorHex")
                        else Color.parseColor("#FFFFFF")
                    } catch (_: Exception) {
                        Color.parseColor("#FFFFFF")
                    }
                view.setBackgroundColor(finalColor)

                holder.itemView.findViewById<TextView>(R.id.tv_booking_detail_action).apply {
                    // The status icon is cleared first, so in states that set no icon a recycled
                    // row keeps none from its previous schedule.
                    val status = holder.itemView.findViewById<ImageView>(R.id.iv_booking_detail_status).apply {
                        this.setImageDrawable(null)
                    }
                    // bookingState picks the label and the icon. States 0, 6, 8, 11 and 12 show
                    // the server's bookingStateText, and the others use local strings.
                    when (data.bookingState) {
                        0, 6, 8 -> {
                            this.text = data.bookingStateText
                        }

                        1 -> {
                            // Remaining places are capacity minus booked places, so 20 and 15 give
                            // 5. With no permission, or with capacity hidden, the label is empty.
                            this.text = if (permission != null && !permission.isHideCapacityAndAvailability) {
                                context.getString(R.string.txt_remaining_places, data.capacityAssistant - data.bookingInfo.bookedPlaces)
                            } else ""
                        }

                        2, 7 -> {
                            status.setImageResource(R.drawable.ic_status_cross)
                            // Clearing the tint keeps the cross in its own drawable colours,
                            // unlike state 4, which tints the same icon red.
                            status.imageTintList = null
                            this.text = context.getString(R.string.txt_places_completed)
                        }

                        3 -> {
                            status.setImageResource(R.drawable.ic_check_circle)
                            status.drawable.setTint(ContextCompat.getColor(status.context, R.color.status_green))
                            this.text = context.getString(R.string.txt_reserved)
                        }

                        4 -> {
                            status.setImageResource(R.drawable.ic_status_cross)
                            status.drawable.setTint(ContextCompat.getColor(status.context, R.color.status_red))
                            this.text = context.getString(R.string.txt_canceled)
                        }

                        5 -> {
                            this.text = context.getString(R.string.txt_can_book_soon_label)
                        }

                        11 -> {
                            this.text = data.bookingStateText
                            status.setImageResource(R.drawable.ic_status_cross)
                            status.drawable.setTint(ContextCompat.getColor(status.context, R.color.status_red))
                        }

                        12 -> {
                            this.text = data.bookingStateText
                        }

                        13 -> {
                            this.text = context.getString(R.string.txt_wait_to_access)
                        }

                        14 -> {
                            status.setImageResource(R.drawable.ic_check_circle_yellow)
                            this.text = holder.itemView.context.getString(R.string.txt_wait_queue)
                        }

                        15 -> {
                            status.setImageResource(R.drawable.ic_check_circle_yellow)
                            this.text = holder.itemView.context.getString(R.string.txt_wait_queue_pending)
                        }
                    }
                }
                // A row is drawn expanded only when its id is in selectedIds. animateExpand only
                // chooses between the 800 ms fade with rotation and an instant rotation.
                if (selectedIds.contains(data.id)) {
                    if (animateExpand) {
                        viewContent.apply {
                            this.startAnimation(
                                AnimationUtils.loadAnimation(context, R.anim.anim_fade_in).apply {
                                    duration = 800
                                }
                            )
                            this.visibility = View.VISIBLE
                        }
                        iconView.apply { // Flecha del expandible
                            this.startAnimation(
                                AnimationUtils.loadAnimation(context, R.anim.anim_rotate_right).apply {
                                    duration = 800
                                }
                            )
                        }
                    } else {
                        // Sin animación: rotar la flecha y mostrar el contenido
                        iconView.apply { startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_rotate_right).apply { duration = 0 }) }
                        viewContent.visibility = View.VISIBLE
                    }
                    // Rellena el contenido expandido con el detalle de la reserva
                    bindBookingDetail(data, viewParams, listener)
                } else {
                    // Collapsed rows play the left rotation with zero duration and drop their
                    // detail views, so a recycled holder keeps no content from another schedule.
                    iconView.apply { startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_rotate_left).apply { duration = 0 }) }
                    viewContent.visibility = View.GONE
                    viewContent.removeAllViews()
                }
                // INVISIBLE rather than GONE keeps each indicator's space, so the icons beside it
                // stay in place whether or not it shows.
                holder.itemView.findViewById<ImageView>(R.id.iv_booking_detail_streaming).visibility =
                    if (data.bookingInfo.isStreaming) View.VISIBLE else View.INVISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_booking_detail_premium).visibility =
                    if (data.bookingInfo.isPayment) View.VISIBLE else View.INVISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_booking_detail_favorite).visibility =
                    if (data.favorite) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Si `position` es válida, actualiza el item concreto y notifica solo ese cambio.
     * Si no, hace `notifyDataSetChanged()`.
     */
    fun updateBooking(
        updateSchedule: Schedule,
        position: Int
    ) {
        // An index outside items, such as -1, refreshes the whole list instead of one row.
        if (position < 0 || position >= items.size) {
            notifyDataSetChanged()
            return
        }
        // Cleared so the rebind triggered by notifyItemChanged below draws the row without the
        // expand animation.
        animateExpand = false
        (items[position] as Schedule).apply {
            // Only the state, the state text and bookingInfo are copied into the existing
            // Schedule. The object in items stays the same, and its other fields keep their old
            // values.
            this.bookingState = updateSchedule.bookingState
            this.bookingStateText = updateSchedule.bookingStateText
            this.bookingInfo = updateSchedule.bookingInfo
            // Place states are merged only when the new state is 1, index by index into the
            // existing list, so local place i takes fresh place i's state. fresh must have at
            // least as many entries as local, or fresh[i] throws IndexOutOfBoundsException.
            if (this.bookingState == 1) {
                this.places?.let { local ->
                    updateSchedule.places?.let { fresh ->
                        for (i in 0 until local.size) {
                            local[i].state = fresh[i].state
                        }
                    }
                }
            }
        }
        notifyItemChanged(position)
    }

    companion object {
        /**
         * Index of the single HeaderAuxData in headerState.
         */
        const val DEFAULT_INDEX = 0
    }
}
