/*
 * Builds the expanded detail section of one booking row by appending child views to viewContent: a
 * list of info rows (monitor, place, duration, level), then an optional block with a description
 * button, a main action button and a seat grid, then a favorites switch, each preceded by a
 * separator. The numeric schedule.bookingState picks the action button's text, tint, enabled
 * state, seat grid mode and click listener. Clicks are passed to BookingActions through listener
 * objects built from the schedule, the bound position and an integer code. viewContent must be
 * assigned before bindBookingDetail runs; the method only adds views and never removes earlier
 * children.
 */
package app.booking.detail

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import booking.BookingActions
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingInfo as BookingInfo2
import com.zalnerix.common.entities.api.booking.BookingInfoType
import com.zalnerix.common.entities.api.booking.Schedule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The date argument is parsed with the pattern yyyy-MM-dd in states 3 and 13, so it must follow
 * that format or SimpleDateFormat.parse throws ParseException there.
 */
class BookingDetailViewHolder(
    @JvmField val inflater: LayoutInflater,
    @JvmField val date: String,
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Container that bindBookingDetail appends into; as a lateinit it throws
     * UninitializedPropertyAccessException if read before assignment.
     */
    lateinit var viewContent: LinearLayout

    lateinit var contentView: View

    lateinit var progressBar: ProgressBar

    lateinit var iconView: AppCompatImageView

    fun bindBookingDetail(
        schedule: Schedule,
        params: LinearLayout.LayoutParams,
        listener: BookingActions
    ) {
        // Starts in the order place, duration, level. The level entry is always present: when
        // scaleDifficulty or its name is null, the elvis branch gives it empty info, so the list
        // never holds null.
        val bookingInfo2 = arrayListOf(
            BookingInfo2(
                info = if (!schedule.bookingInfo.isStreaming) schedule.room.room
                else itemView.context.getString(R.string.txt_streaming_online),
                type = BookingInfoType.BOOKING_INFO_PLACE
            ),
            BookingInfo2("${schedule.duration}min", BookingInfoType.BOOKING_INFO_DURATION),
            schedule.scaleDifficulty?.name?.let {
                BookingInfo2(
                    it,
                    BookingInfoType.BOOKING_INFO_LEVEL
                )
            }
                ?: BookingInfo2("", BookingInfoType.BOOKING_INFO_LEVEL)
        )
        // Both parts fall back to empty strings, so a null staff gives " " and a first name X with
        // a null last name gives "X ".
        val monitorName =
            String.format("%s %s", schedule.staff?.name.orEmpty(), schedule.staff?.lastName.orEmpty())

        // Trimming makes the single-space result of an absent staff count as empty, so no monitor
        // row is added.
        if (monitorName.trim().isNotEmpty()) {
            // Inserting at index 0 puts the monitor row ahead of the place row.
            bookingInfo2.add(0, BookingInfo2(monitorName, BookingInfoType.BOOKING_INFO_TECHNICAL))
        }
        // Every entry is preceded by a separator, including the first, so the section opens with a
        // separator line.
        bookingInfo2.forEach {
            // The passed params apply only to separators; the data rows are added below with
            // default layout params.
            viewContent.addView(
                inflater.inflate(R.layout.item_separator, null, false),
                params
            )
            val child = inflater.inflate(R.layout.item_booking_detail_data, null, false)
            it?.let { bookingInfo ->
                child.findViewById<TextView>(R.id.tv_booking_detail_data_title).text =
                    child.context.getString(bookingInfo.type.resourceString)
                child.findViewById<TextView>(R.id.tv_booking_detail_data_info).text =
                    bookingInfo.info
                child.findViewById<ImageView>(R.id.iv_booking_detail_data_icon).setImageResource(
                    bookingInfo.type.resourceImage
                )
            }
            viewContent.addView(child)
        }
        // The button block is inflated on every bind but attached only when the condition further
        // down holds.
        val buttons = inflater.inflate(R.layout.item_booking_detail_button, null, false)

        buttons.findViewById<View>(R.id.btn_description).run {
            // The description button appears only when the activity has a description and reports
            // action code 0.
            if (!schedule.activity.description.isNullOrEmpty()) {
                setOnClickListener(
                    ScheduleActionClickListener(
                        listener,
                        schedule,
                        0
                    )
                )
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        buttons.findViewById<Button>(R.id.btn_booking_detail_action).run {
            if (schedule.bookingState != 0) {
                visibility = View.VISIBLE
                // The position is read once at bind time and stored in the listeners created
                // below.
                val position = bindingAdapterPosition

                // The when has no else branch: a state not listed, such as 9 or 10, leaves the
                // button visible with the text, tint and enabled state from the inflated layout
                // and no click listener.
                when (schedule.bookingState) {
                    1 -> {
                        // Numbered seats in state 1 use a clickable grid whose PlaceButtonBinder
                        // holds this button; the button starts disabled with the "select place"
                        // text.
                        if (schedule.bookingInfo.isNumberedSeat) {
                            val gridview =
                                buttons.findViewById<GridView>(R.id.gridview_booking_detail_place_selector)
                            setPlaceNumColumnsGridWidth(gridview, schedule.bookingInfo.seatByRow)

                            val adapter = schedule.places?.let {
                                PlaceAdapter(it, PlaceButtonBinder(this, schedule, listener, position), true)
                            }
                            gridview.adapter = adapter
                            text = context.getString(R.string.txt_btn_select_reserve_place)
                            isEnabled = false
                            // When booking is not allowed, both the seat grid area and the button
                            // are hidden.
                            if (!schedule.bookingInfo.isReservable) {
                                buttons.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility =
                                    View.GONE
                                visibility = View.GONE
                            }
                        } else {
                            // Without numbered seats, booking goes straight through the button,
                            // which is enabled only when the class is reservable and sends code 0
                            // to SchedulePlaceClickListener.
                            buttons.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility =
                                View.GONE
                            text = schedule.bookingStateText
                            backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(context, R.color.corporate_color)
                            )
                            isEnabled = schedule.bookingInfo.isReservable
                            if (!schedule.bookingInfo.isReservable) {
                                visibility = View.GONE
                            }
                            setOnClickListener(SchedulePlaceClickListener(listener, schedule, position, 0))
                        }
                    }
                    // States 2 and 7 show the state text on a disabled button; numbered seats are
                    // shown in a read-only grid (null binder, false flag).
                    2, 7 -> {
                        text = schedule.bookingStateText
                        isEnabled = false
                        if (schedule.bookingInfo.isNumberedSeat) {
                            val gridview =
                                buttons.findViewById<GridView>(R.id.gridview_booking_detail_place_selector)
                            setPlaceNumColumnsGridWidth(gridview, schedule.bookingInfo.seatByRow)

                            val adapter = schedule.places?.let {
                                PlaceAdapter(it, null, false)
                            }
                            gridview.adapter = adapter
                        } else {
                            buttons.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility =
                                View.GONE
                        }
                    }
                    // State 3 shows a read-only grid when places exist and hides the grid area
                    // otherwise; the button uses the cancel tint and sends code 1.
                    3 -> {
                        schedule.places?.let { places ->
                            buttons.findViewById<GridView>(R.id.gridview_booking_detail_place_selector).run {
                                setPlaceNumColumnsGridWidth(this, schedule.bookingInfo.seatByRow)
                                adapter = PlaceAdapter(places, null, false)
                                isEnabled = false
                            }
                        } ?: let {
                            buttons.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility =
                                View.GONE
                        }
                        text = schedule.bookingStateText
                        backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.background_booking_button_cancel)
                        )
                        if (schedule.bookingInfo.isStreaming) {
                            // Both dates go through the same yyyy-MM-dd pattern, so the current
                            // time is cut to its day before comparing; equal millisecond values
                            // mean the schedule date is today.
                            val formatterDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            val scheduleDateFormat = formatterDate.parse(date)
                            val currentDateFormat =
                                formatterDate.format(Calendar.getInstance().time)
                            val currentDate = formatterDate.parse(currentDateFormat)
                            // Only on that same day does the streaming notice with the start time
                            // become visible; on other days it keeps its layout visibility.
                            if (scheduleDateFormat.time == currentDate.time) {
                                buttons.findViewById<TextView>(R.id.tv_access_streaming).run {
                                    text = context.getString(
                                        R.string.txt_hour_broadcast,
                                        schedule.timeStart
                                    )
                                    visibility = View.VISIBLE
                                }
                            }
                        }
                        setOnClickListener(
                            SchedulePlaceClickListener(
                                listener,
                                schedule,
                                position,
                                1
                            )
                        )
                    }
                    // States 4, 5, 8 and 11 show a grey, disabled button with no seat grid and no
                    // click listener.
                    4, 5, 8, 11 -> {
                        text = schedule.bookingStateText
                        isEnabled = false
                        backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.lightGrayButton)
                        )
                        buttons.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility =
                            View.GONE
                    }
                    // State 6 matches state 3's grid handling but uses a grey, disabled button
                    // with no listener.
                    6 -> {
                        schedule.places?.let { places ->
                            buttons.findViewById<GridView>(R.id.gridview_booking_detail_place_selector).run {
                                setPlaceNumColumnsGridWidth(this, schedule.bookingInfo.seatByRow)
                                adapter = PlaceAdapter(places, null, false)
                                isEnabled = false
                            }
                        } ?: let {
                            buttons.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility =
                                View.GONE
                        }
                        text = schedule.bookingStateText
                        backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.lightGrayButton)
                        )
                        isEnabled = false
                    }
                    // State 12 hides the seat grid and sends action code 1 through
                    // ScheduleActionClickListener; isEnabled is not set here, so it keeps the
                    // layout value.
                    12 -> {
                        buttons.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility =
                            View.GONE
                        text = schedule.bookingStateText
                        backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.corporate_color)
                        )
                        setOnClickListener(
                            ScheduleActionClickListener(
                                listener,
                                schedule,
                                1
                            )
                        )
                    }
                    // State 13 hides the seat grid, can show the same-day streaming notice as
                    // state 3, and leaves the button grey and disabled.
                    13 -> {
                        buttons.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility =
                            View.GONE
                        if (schedule.bookingInfo.isStreaming) {
                            val formatterDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            val scheduleDateFormat = formatterDate.parse(date)
                            val currentDateFormat =
                                formatterDate.format(Calendar.getInstance().time)
                            val currentDate = formatterDate.parse(currentDateFormat)
                            if (scheduleDateFormat.time == currentDate.time) {
                                buttons.findViewById<TextView>(R.id.tv_access_streaming).run {
                                    text = context.getString(
                                        R.string.txt_hour_broadcast,
                                        schedule.timeStart
                                    )
                                    visibility = View.VISIBLE
                                }
                            }
                        }
                        text = schedule.bookingStateText
                        backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.lightGrayButton)
                        )
                        isEnabled = false
                    }
                    // State 14 shows a read-only grid when places exist, uses the corporate tint
                    // and sends action code 2.
                    14 -> {
                        schedule.places?.let { places ->
                            buttons.findViewById<GridView>(R.id.gridview_booking_detail_place_selector).run {
                                setPlaceNumColumnsGridWidth(this, schedule.bookingInfo.seatByRow)
                                adapter = PlaceAdapter(places, null, false)
                                isEnabled = false
                            }
                        } ?: let {
                            buttons.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility =
                                View.GONE
                        }
                        text = schedule.bookingStateText
                        backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.corporate_color)
                        )
                        setOnClickListener(
                            ScheduleActionClickListener(
                                listener,
                                schedule,
                                2
                            )
                        )
                    }
                    // State 15 has the same grid handling as 14 but the cancel tint and action
                    // code 3.
                    15 -> {
                        schedule.places?.let { places ->
                            buttons.findViewById<GridView>(R.id.gridview_booking_detail_place_selector).run {
                                setPlaceNumColumnsGridWidth(this, schedule.bookingInfo.seatByRow)
                                adapter = PlaceAdapter(places, null, false)
                                isEnabled = false
                            }
                        } ?: let {
                            buttons.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility =
                                View.GONE
                        }
                        text = schedule.bookingStateText
                        backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.background_booking_button_cancel)
                        )
                        setOnClickListener(
                            ScheduleActionClickListener(
                                listener,
                                schedule,
                                3
                            )
                        )
                    }
                }
            } else {
                // With state 0 the action button is hidden and the seat grid area is shown only
                // for reservable classes.
                visibility = View.GONE
                buttons.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility =
                    if (schedule.bookingInfo.isReservable) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }

        // The button block is attached when there is a description or a non-zero state, so with
        // state 0 and no description the grid area set just above is never shown.
        if (!schedule.activity.description.isNullOrEmpty() || schedule.bookingState != 0) {
            viewContent.addView(
                inflater.inflate(R.layout.item_separator, null, false),
                params
            )
            viewContent.addView(buttons)
        }

        // The favorites row is always appended after a separator; the branches differ only in the
        // switch's initial checked state and the code passed to the listener.
        val favorites = inflater.inflate(R.layout.item_booking_detail_favorites, null, false)
        val switchFavorites =
            favorites.findViewById<SwitchCompat>(R.id.sw_booking_details_add_favorites)
        if (schedule.favorite) {
            switchFavorites.isChecked = true
            // Code 0 is used when the schedule is already a favorite; the listener also receives
            // the switch and this holder.
            switchFavorites.setOnClickListener(
                ScheduleSwitchClickListener(
                    listener,
                    schedule,
                    switchFavorites,
                    this,
                    0
                )
            )
            viewContent.addView(
                inflater.inflate(R.layout.item_separator, null, false),
                params
            )
            viewContent.addView(favorites)
        } else {
            switchFavorites.isChecked = false
            // Code 1 is used when the schedule is not yet a favorite.
            switchFavorites.setOnClickListener(
                ScheduleSwitchClickListener(
                    listener,
                    schedule,
                    switchFavorites,
                    this,
                    1
                )
            )
            viewContent.addView(
                inflater.inflate(R.layout.item_separator, null, false),
                params
            )
            viewContent.addView(favorites)
        }

    }

    /**
     * Sets the grid to one column per seat and widens it from the size_place_selector dimension so
     * every seat in a row fits.
     */
    fun setPlaceNumColumnsGridWidth(gridview: GridView, seatByRow: Int) {
        gridview.numColumns = seatByRow
        // Rows under three seats use a larger factor: with size S, 2 seats give width S*2*2 = 4S,
        // while 5 seats give S*1.75*5 = 8.75S, truncated to an int.
        val scaleSize = if (seatByRow < 3) 2f else 1.75f
        // The existing layoutParams object is changed in place, so the grid must already carry
        // params from its inflated layout.
        gridview.layoutParams.width = (gridview.context.resources.getDimension(
            R.dimen.size_place_selector
        ) * scaleSize * seatByRow).toInt()
        //for getting numColumns bounded with width
        gridview.columnWidth =
            gridview.context.resources.getDimension(R.dimen.size_place_selector).toInt()

    }
}
