/*
 * Binds each date group to a card that holds one expandable row per schedule. For every schedule
 * it inflates a header row and then builds three parts: a detail block of info rows, an action
 * block driven by bookingState, and a favorites switch. It then appends the row to the card's
 * content layout. Expansion state lives in selectedActivityIds, which binding reads and which is
 * handed by reference to each row's click listener, and animateEntry decides whether expanded rows
 * fade in. Clicks on the row, action button, description button and favorites switch go to the
 * ScheduleListener along with the bound position.
 */
package app.booking.detail

import adapters.BookingActionListener
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import booking.ScheduleListener
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingInfo as BookingInfo2
import com.zalnerix.common.entities.api.booking.BookingInfoType
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.utils.DateUtils
import app.listeners.ChoiceClickListener

/**
 * Each entry pairs a date string, formatted for the card title, with that date's schedules. The
 * list is read live, so callers must notify the adapter after changing it.
 */
class ReservationDateAdapter(
        @JvmField val reservationGroups: ArrayList<Pair<String, ArrayList<Schedule>>>,
        private val listener: ScheduleListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Si se debe animar la entrada o no
    var animateEntry: Boolean = false

    // Lista de ids selecionados
    var selectedActivityIds = ArrayList<Int>()

    /**
     * Points at whichever holder was bound last, since onBindViewHolder overwrites it on every
     * bind.
     */
    var holder: ReservationDateViewHolder? = null

    override fun getItemCount(): Int {
        // One card per date group, not one per schedule.
        return reservationGroups.size
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so every position gets the same card layout. The inflater is kept
        // on the holder so that binding can inflate child rows with it.
        val inflater = LayoutInflater.from(parent.context)
        return ReservationDateViewHolder(
                inflater,
                inflater.inflate(R.layout.item_date_my_reservation, parent, false)
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ReservationDateViewHolder.
        val holder = viewHolder as ReservationDateViewHolder
        this.holder = holder
        val groupItem = reservationGroups[position]
        // Carga de la lista de ids seleccionados previamente
        val selectedIds = selectedActivityIds

        // Read once so every row in this card uses the same animation choice. selectedIds above is
        // the adapter's own list, not a copy, so changes made through row listeners are seen on
        // the next bind.
        val animateFadeIn = animateEntry

        holder.itemView.findViewById<TextView>(R.id.tv_date_my_reservations).text =
                DateUtils.formatDate(holder.itemView.context, groupItem.first, R.string.txt_format_date)

        holder.lyContent = holder.itemView.findViewById(R.id.ly_date_my_reservations_content)
        // A recycled holder still contains the previous group's rows, so clearing first keeps
        // schedules from piling up across binds.
        holder.lyContent.removeAllViews()

        // One params object, full width with the separator dimension as height, is reused for
        // every separator added below.
        val separatorParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                holder.itemView.context.resources.getDimension(R.dimen.distance_item_booking_separator).toInt()
        )

        groupItem.second.forEach { item ->
            val view = LayoutInflater.from(holder.lyContent.context).inflate(R.layout.item_booking_detail, holder.lyContent, false)
            val lyBookingContent = view.findViewById<LinearLayout>(R.id.ly_booking_detail_content)
            // After the loop, pbSync refers to the progress bar of the last schedule row in the
            // card.
            holder.pbSync = view.findViewById(R.id.pb_sync)
            val ivArrow = view.findViewById<ImageView>(R.id.iv_booking_detail_arrow)

            // INVISIBLE rather than GONE keeps the badge's space reserved whether or not it shows.
            if (item.bookingInfo.isStreaming) {
                view.findViewById<ImageView>(R.id.iv_booking_detail_streaming).visibility = View.VISIBLE
            } else {
                view.findViewById<ImageView>(R.id.iv_booking_detail_streaming).visibility = View.INVISIBLE
            }

            if (item.bookingInfo.isPayment) {
                view.findViewById<ImageView>(R.id.iv_booking_detail_premium).visibility = View.VISIBLE
            } else {
                view.findViewById<ImageView>(R.id.iv_booking_detail_premium).visibility = View.INVISIBLE
            }

            // Rows whose id is in the selected list start expanded. With animateEntry, the content
            // fades in and the arrow rotates over 800 ms; otherwise the rotation runs with
            // duration 0.
            if (selectedIds.contains(item.id)) {
                if (animateFadeIn) {
                    val aniFadeIn = AnimationUtils.loadAnimation(lyBookingContent.context, R.anim.anim_fade_in)
                    aniFadeIn.duration = 800
                    lyBookingContent.startAnimation(aniFadeIn)
                    lyBookingContent.visibility = View.VISIBLE
                    val animRotate = AnimationUtils.loadAnimation(ivArrow.context, R.anim.anim_rotate_right)
                    animRotate.duration = 800
                    ivArrow.startAnimation(animRotate)
                }
                else {
                    val animRotate = AnimationUtils.loadAnimation(ivArrow.context, R.anim.anim_rotate_right)
                    animRotate.duration = 0
                    ivArrow.startAnimation(animRotate)
                    lyBookingContent.visibility = View.VISIBLE
                }
            }

            // The expand listener receives the shared selected-id list and this card's adapter
            // position.
            view.setOnClickListener(
                    ScheduleExpandClickListener(
                            lyBookingContent,
                            selectedIds,
                            item,
                            ivArrow,
                            holder,
                            listener,
                            position
                    )
            )

            view.findViewById<TextView>(R.id.tv_booking_detail_name).text = item.activity.name
            view.findViewById<TextView>(R.id.tv_booking_detail_hour).text = item.timeStart

            // Pintar de color el header
            val colorView = view.findViewById<View>(R.id.ly_booking_detail_color)
            val colorScheduler = item.activity.colorScheduler
            // Six hex digits are accepted with or without a leading #. For example, "1A2B3C"
            // becomes "#1A2B3C" and "#1A2B3C" is parsed as is, while null, "#ABC" or eight-digit
            // values fall back to white. Non-hex text such as "ZZZZZZ" passes the length check,
            // but parseColor throws IllegalArgumentException, and the catch turns that into white
            // too.
            val headerColor = try {
                colorScheduler?.let {
                    if (it.startsWith("#") && it.removePrefix("#").length == 6) {
                        Color.parseColor(it)
                    } else if (!it.startsWith("#") && it.length == 6) {
                        Color.parseColor("#$it")
                    } else {
                        Color.parseColor("#FFFFFF")
                    }
                } ?: Color.parseColor("#FFFFFF")
            } catch (exception: Exception) {
                Color.parseColor("#FFFFFF")
            }
            colorView.setBackgroundColor(headerColor)

            val btnReserve = view.findViewById<TextView>(R.id.tv_booking_detail_action)
            val ivStatus = view.findViewById<ImageView>(R.id.iv_booking_detail_status)

            // Detail rows start as room, duration with a min suffix (45 becomes "45min"), and
            // level. A missing scaleDifficulty or name still adds a level row, with empty info.
            val datesStatus = arrayListOf(
                    BookingInfo2(item.room.room, BookingInfoType.BOOKING_INFO_PLACE),
                    BookingInfo2("${item.duration}min", BookingInfoType.BOOKING_INFO_DURATION),
                    item.scaleDifficulty?.let {
                        it.name?.let { it1 ->
                            BookingInfo2(
                                    it1,
                                    BookingInfoType.BOOKING_INFO_LEVEL
                            )
                        }
                    } ?: BookingInfo2("", BookingInfoType.BOOKING_INFO_LEVEL)
            )
            val coachName = item.staff?.name ?: ""
            val coachLastname = item.staff?.lastName ?: ""
            // Both parts default to empty, so a schedule without staff yields " ". That trims to
            // empty, so no coach row is added; otherwise the coach row goes in at index 0 and
            // shows first.
            val fullName = String.format("%s %s", coachName, coachLastname)

            if (fullName.trim().isNotEmpty()) {
                datesStatus.add(0, BookingInfo2(fullName, BookingInfoType.BOOKING_INFO_TECHNICAL))
            }

            // Each info row is preceded by a separator, so n rows add 2n children before the
            // button and favorites blocks.
            datesStatus.forEach {
                lyBookingContent.addView(holder.inflater.inflate(R.layout.item_separator, null, false), separatorParams)
                val itemDetail = holder.inflater.inflate(R.layout.item_booking_detail_data, null, false)

                itemDetail.findViewById<TextView>(R.id.tv_booking_detail_data_title).text = itemDetail.context.getString(it.type.resourceString)
                itemDetail.findViewById<TextView>(R.id.tv_booking_detail_data_info).text = it.info
                itemDetail.findViewById<ImageView>(R.id.iv_booking_detail_data_icon).setImageResource(it.type.resourceImage)

                lyBookingContent.addView(itemDetail)
            }

            if (selectedIds.contains(item.id)) {
                val animRotate: Animation = AnimationUtils.loadAnimation(view.findViewById<View>(R.id.iv_booking_detail_arrow).context, R.anim.anim_rotate_right).apply {
                    duration = 0
                }
                ((view.findViewById<View>(R.id.iv_booking_detail_arrow)) as ImageView).startAnimation(animRotate)
                lyBookingContent.visibility = View.VISIBLE
            }
            // Inicio opcion button
            val itemOptionButton = holder.inflater.inflate(R.layout.item_booking_detail_button, null, false)
            // The action block is inflated without a parent and is attached to lyBookingContent
            // only after the state switch below.
            val btnAccion = itemOptionButton.findViewById<Button>(R.id.btn_booking_detail_action)

            // Esta lógica agrega el detalle de la actividad en el apartado botón de ver detalle
            // Buscar el botón para ver más información y ponerle el listener
            // Este botón se dibuja o es visible siempre que la descripción de la actividad no sea nula y tenga mayor a 0
            val btnDescription = itemOptionButton.findViewById<View>(R.id.btn_description)
            val description = item.activity.description
            if (description != null && description.isNotEmpty()) {
                // This is the same listener class that state 12's action button uses, passing 0
                // where that branch passes 1.
                btnDescription.setOnClickListener(
                        ScheduleDetailsClickListener(
                                listener,
                                item,
                                0
                        )
                )
                btnDescription.visibility = View.VISIBLE
            } else {
                btnDescription.visibility = View.GONE
            }

            // State 0 hides the action button and leaves the status icon and label as inflated.
            // Any other state shows the button, and states with no case below keep the layout's
            // default text and styling.
            if (item.bookingState != 0) {
                btnAccion.visibility = View.VISIBLE
                when (item.bookingState) {
                    // State 3 shows the green check and the reserved label, a read-only seat grid
                    // when places exist, and a cancel-tinted button wired to
                    // BookingActionListener.
                    3 -> {
                        ivStatus.setImageResource(R.drawable.ic_check_circle)
                        ivStatus.drawable.setTint(ContextCompat.getColor(ivStatus.context, R.color.status_green))
                        btnReserve.text = btnReserve.context.getString(R.string.txt_reserved)

                        // Without places, the whole seat selector section is hidden. With places,
                        // the grid is sized by seatByRow and disabled so the seats are only
                        // displayed.
                        item.places?.let {
                            val gridView = itemOptionButton.findViewById<GridView>(R.id.gridview_booking_detail_place_selector)
                            holder.setupGridColumns(gridView, item.bookingInfo.seatByRow)
                            gridView.adapter = PlaceAdapter(it, null, false)
                            gridView.isEnabled = false
                        } ?: run {
                            itemOptionButton.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility = View.GONE
                        }

                        btnAccion.text = item.bookingStateText
                        btnAccion.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(btnAccion.context, R.color.background_booking_button_cancel))

                        // Listener para detectar que se da clic sobre el botón de cancelar reserva
                        btnAccion.setOnClickListener(
                                BookingActionListener(
                                        listener,
                                        item,
                                        position
                                )
                        )
                    }
                    // State 4 changes only the status icon and label; the action button stays
                    // visible with its inflated text and no click listener.
                    4 -> {
                        ivStatus.setImageResource(R.drawable.ic_status_cross)
                        ivStatus.drawable.setTint(ContextCompat.getColor(ivStatus.context, R.color.status_red))
                        btnReserve.text = btnReserve.context.getString(R.string.txt_canceled)
                    }
                    // State 6 repeats state 3's seat grid handling but puts bookingStateText on
                    // both labels and disables a gray action button.
                    6 -> {
                        item.places?.let {
                            val gridView = itemOptionButton.findViewById<GridView>(R.id.gridview_booking_detail_place_selector)
                            holder.setupGridColumns(gridView, item.bookingInfo.seatByRow)
                            gridView.adapter = PlaceAdapter(it, null, false)
                            gridView.isEnabled = false
                        } ?: run {
                            itemOptionButton.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility = View.GONE
                        }

                        btnAccion.text = item.bookingStateText
                        btnReserve.text = item.bookingStateText
                        btnAccion.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(btnAccion.context, R.color.lightGrayButton))
                        btnAccion.isEnabled = false
                    }
                    // State 12 hides the seat section and keeps an enabled, corporate-colored
                    // button that calls the details listener with 1.
                    12 -> {
                        btnReserve.text = item.bookingStateText
                        itemOptionButton.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility = View.GONE

                        btnAccion.text = item.bookingStateText
                        btnAccion.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(btnAccion.context, R.color.corporate_color))
                        btnAccion.setOnClickListener(
                                ScheduleDetailsClickListener(
                                        listener,
                                        item,
                                        1
                                )
                        )
                    }
                    // State 13 disables a gray waiting button, and for streaming schedules it also
                    // shows the start time through txt_hour_broadcast.
                    13 -> {
                        btnReserve.text = item.bookingStateText
                        itemOptionButton.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility = View.GONE
                        if (item.bookingInfo.isStreaming) {
                            itemOptionButton.findViewById<TextView>(R.id.tv_access_streaming).apply {
                                text = itemOptionButton.context.getString(R.string.txt_hour_broadcast, item.timeStart)
                                visibility = View.VISIBLE
                            }
                        }
                        btnAccion.text = btnAccion.context.getString(R.string.txt_wait_to_access)
                        btnAccion.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(btnAccion.context, R.color.lightGrayButton))
                        btnAccion.isEnabled = false
                    }
                    // State 8 disables a gray button that shows bookingStateText and hides the
                    // seat section, leaving the status icon and label untouched.
                    8 -> {
                        btnAccion.text = item.bookingStateText
                        btnAccion.isEnabled = false
                        btnAccion.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(btnAccion.context, R.color.lightGrayButton))
                        itemOptionButton.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility = View.GONE
                    }
                    else -> {
                    }
                }
            } else {
                btnAccion.visibility = View.GONE
            }

            // The button block goes after the detail rows, preceded by its own separator.
            lyBookingContent.addView(holder.inflater.inflate(R.layout.item_separator, null, false), separatorParams)
            lyBookingContent.addView(itemOptionButton)
            // Fin opcion button

            // opcion favoritos
            val itemOptionFavorites =
                    holder.inflater.inflate(R.layout.item_booking_detail_favorites, null, false)

            // The switch uses a click listener rather than a checked-change listener, so setting
            // isChecked during bind does not fire the callback.
            val swAddToFavorites = itemOptionFavorites.findViewById<SwitchCompat>(R.id.sw_booking_details_add_favorites)

            // Only favorites touch the switch and the header's favorite icon; for other schedules
            // both keep their inflated state.
            if (item.favorite) {
                swAddToFavorites.isChecked = item.favorite
                view.findViewById<ImageView>(R.id.iv_booking_detail_favorite).visibility = View.VISIBLE
            }

            // Agrega opcion click
            swAddToFavorites.setOnClickListener(
                    ChoiceClickListener(
                            listener,
                            item,
                            swAddToFavorites,
                            position
                    )
            )

            // Favorites come last, after one more separator, and only then is the finished row
            // appended to the card.
            lyBookingContent.addView(holder.inflater.inflate(R.layout.item_separator, null, false), separatorParams)
            lyBookingContent.addView(itemOptionFavorites)

            // Fin opcion favoritos
            holder.lyContent.addView(view)
        }
    }
}
