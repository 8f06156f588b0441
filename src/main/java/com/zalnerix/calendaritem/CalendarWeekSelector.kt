/*
 * Shows a seven-day strip with a month-and-year header, and lets the user move one week back or
 * forward, jump to a date picked in a date picker, or tap a day. The constructor inflates the
 * layout, tints its icons and sends arrow and day-cell clicks to onClick. showWeekOf, the arrows
 * and onDateSet each rewind to the week's first day and pass it to updateDays, which fills the
 * cells and highlights one. The highlighted cell is the only selection state: daySelected and
 * daySelectedString read it back from whichever cell's indicator bar is visible.
 * setArrayMonthsName and setArrayLetterDays must run before any week is shown.
 */
package com.zalnerix.calendaritem

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import selection.CalendarClickDispatcher
import app.selection.callback.CalendarWeekSelectorListener
import app.selection.callback.SelectionListener
import selection.Styleables
import com.proyecto.sportlifeperu.R
import weekday.FirstWeekDay
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Takes an AttributeSet, so it is built from an XML layout. It implements OnDateSetListener so
 * that a DatePickerDialog can report a picked date through onDateSet.
 */
class CalendarWeekSelector(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet), View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private val selectedDateText: TextView
    private val itemDays: List<ItemDaySelector>
    /**
     * The when blocks below treat dayNumber 2 (Monday in Calendar numbering) as Monday-first
     * indexing, and any other value as Sunday-first indexing.
     */
    private var startDay: FirstWeekDay = FirstWeekDay.MONDAY
    private val busy: AtomicBoolean = AtomicBoolean(false)
    /**
     * Indexed by Calendar.MONTH, so it needs an entry for each value from 0 to 11. It stays unset
     * until setArrayMonthsName runs.
     */
    private lateinit var monthNames: ArrayList<String>

    private var listener: CalendarWeekSelectorListener? = null

    init {
        with(context.obtainStyledAttributes(attributeSet, Styleables.calendarWeekSelectorAttrs)) {
            // Attribute index 1 is read as a color resource id. The id itself goes to the day
            // cells, while the resolved color tints the icons and the header text.
            val mainColor = getResourceId(1, android.R.color.black)
            val tintTextColor = ContextCompat.getColor(context, mainColor)

            val inflater = LayoutInflater.from(context).inflate(
                R.layout.component_calendar_week_selector,
                null,
                false
            )
            itemDays = listOf(
                inflater.findViewById(R.id.itemDay1),
                inflater.findViewById(R.id.itemDay2),
                inflater.findViewById(R.id.itemDay3),
                inflater.findViewById(R.id.itemDay4),
                inflater.findViewById(R.id.itemDay5),
                inflater.findViewById(R.id.itemDay6),
                inflater.findViewById(R.id.itemDay7)
            )
            setTintItemDays(mainColor)

            inflater.findViewById<ImageView>(R.id.iv_left_arrow).apply {
                setOnClickListener(this@CalendarWeekSelector)
                setColorFilter(tintTextColor, PorterDuff.Mode.SRC_IN)
            }
            inflater.findViewById<ImageView>(R.id.iv_right_arrow).apply {
                setOnClickListener(this@CalendarWeekSelector)
                setColorFilter(tintTextColor, PorterDuff.Mode.SRC_IN)
            }
            selectedDateText = inflater.findViewById<TextView>(R.id.tv_selected_date_text).apply {
                setTextColor(tintTextColor)
            }
            inflater.findViewById<ImageView>(R.id.iv_calendar).apply {
                setOnClickListener(CalendarClickDispatcher(this@CalendarWeekSelector))
                setColorFilter(tintTextColor, PorterDuff.Mode.SRC_IN)
            }
            // Attribute index 0, when true, hides the header view.
            if (getBoolean(0, false)) {
                inflater.findViewById<View>(R.id.ly_header_selector).visibility = View.GONE
            }
            itemDays.forEach {
                it.setOnClickListener(this@CalendarWeekSelector)
            }
            addView(inflater)
            // Releases the TypedArray, so no attribute can be read after this point.
            recycle()
        }
    }

    private fun setTintItemDays(colorTint: Int) {
        itemDays.forEach {
            it.setSelectorColor(colorTint)
        }
    }

    /**
     * For a Calendar in month index 2, this returns the third name, then " | ", then the year.
     */
    fun formatMonthYear(selectedDate: Calendar): String {
        return "${monthNames[selectedDate[Calendar.MONTH]]} | ${selectedDate.get(Calendar.YEAR)}"
    }

    /**
     * Converts date to a cell index, rewinds the calendar to the week's first day and fills the
     * strip. Unlike the arrows, this path does not call selectDay, so the listener is not
     * notified.
     */
    fun showWeekOf(date: Date, firstWeekDayStartOn: FirstWeekDay) {
        startDay = firstWeekDayStartOn
        val calendar = Calendar.getInstance()
        calendar.time = date

        // Position of the day inside the displayed week, depending on the first day of the week
        val daySelected = when (startDay.dayNumber) {
            2 -> if (calendar.get(Calendar.DAY_OF_WEEK) == 1) 6 else calendar.get(Calendar.DAY_OF_WEEK) - 2
            else -> calendar.get(Calendar.DAY_OF_WEEK) - 1
        }

        val firstDay = startDay.dayNumber
        // Walks back at most six days. dayNumber has to be a Calendar day-of-week value from 1 to
        // 7, or this loop never stops.
        while (calendar.get(Calendar.DAY_OF_WEEK) != firstDay) {
            calendar.add(Calendar.DATE, -1)
        }

        updateDays(calendar, daySelected)
    }

    /**
     * Advances fromDate by one day per cell, so after the call the caller's Calendar sits seven
     * days later. An indexSelected that is null or outside 0..6 leaves no cell highlighted.
     */
    fun updateDays(fromDate: Calendar, indexSelected: Int?, fromArrows: Boolean = false) {
        itemDays.forEachIndexed { index, itemDaySelector ->
            itemDaySelector.apply {
                assignDate(fromDate)
                setHighlighted(indexSelected != null && indexSelected == index)
            }
            fromDate.add(Calendar.DATE, 1)
        }

        // Reads the highlight back from the cells. With fromArrows set, it recomputes the same
        // index from that cell's date and runs selectDay, so the listener hears about the new day.
        daySelected?.let {
            selectedDateText?.text = formatMonthYear(it)
            if (fromArrows) {
                val day = when (startDay.dayNumber) {
                    2 -> if (it.get(Calendar.DAY_OF_WEEK) == 1) 6 else it.get(Calendar.DAY_OF_WEEK) - 2
                    else -> it.get(Calendar.DAY_OF_WEEK) - 1
                }
                selectDay(day)
            }
        }
    }

    /**
     * Highlights only the cell at indexSelected and refreshes the header. If a cell ended up
     * highlighted, its yyyy-MM-dd string goes to the listener.
     */
    fun selectDay(indexSelected: Int) {
        itemDays.forEachIndexed { index, itemDaySelector ->
            itemDaySelector.setHighlighted(index == indexSelected)
        }

        val selectedDayString = daySelectedString
        daySelected?.let {
            selectedDateText?.text = formatMonthYear(it)
        }

        selectedDayString?.let {
            listener?.onDaySelected(it)
        }
    }

    /**
     * Returns a fresh Calendar from the first cell whose indicator bar is visible, or null when
     * none is. Callers can change the result without affecting the cell.
     */
    val daySelected: Calendar?
        get() {
            val day = itemDays.firstOrNull {
                it.indicatorBar.visibility == View.VISIBLE
            }
            return day?.getDateAssigned()
        }

    /**
     * Uses the same lookup, but returns the cell's date as a yyyy-MM-dd string.
     */
    val daySelectedString: String?
        get() {
            val day = itemDays.firstOrNull {
                it.indicatorBar.visibility == View.VISIBLE
            }
            return day?.getDateAssignedString()
        }

    override fun onClick(v: View) {
        if (!busy.get()) {
            when (v.id) {
                R.id.iv_left_arrow -> {
                    // Moves seven days back from the highlighted day, keeps its weekday position
                    // and rebuilds the strip from that week's first day. Nothing happens if no day
                    // is highlighted. A listener that is a SelectionListener then gets onCancel.
                    daySelected?.let {
                        it.add(Calendar.DAY_OF_WEEK, -7)
                        val index = when (startDay.dayNumber) {
                            2 -> if (it.get(Calendar.DAY_OF_WEEK) == 1) 6 else it.get(Calendar.DAY_OF_WEEK) - 2
                            else -> it.get(Calendar.DAY_OF_WEEK) - 1
                        }
                        val firstDay = startDay.dayNumber
                        while (it.get(Calendar.DAY_OF_WEEK) != firstDay) {
                            it.add(Calendar.DATE, -1)
                        }
                        updateDays(fromDate = it, indexSelected = index, fromArrows = true)
                        (listener as? SelectionListener).also { it2 ->
                            it2?.onCancel()
                        }
                    }
                }
                // Mirrors the left arrow, but moves seven days forward and ends with onConfirm on
                // a SelectionListener.
                R.id.iv_right_arrow -> {
                    daySelected?.let {
                        it.add(Calendar.DAY_OF_WEEK, 7)
                        val index = when (startDay.dayNumber) {
                            2 -> if (it.get(Calendar.DAY_OF_WEEK) == 1) 6 else it.get(Calendar.DAY_OF_WEEK) - 2
                            else -> it.get(Calendar.DAY_OF_WEEK) - 1
                        }
                        val firstDay = startDay.dayNumber
                        while (it.get(Calendar.DAY_OF_WEEK) != firstDay) {
                            it.add(Calendar.DATE, -1)
                        }
                        updateDays(fromDate = it, indexSelected = index, fromArrows = true)
                        (listener as? SelectionListener).also { it2 ->
                            it2?.onConfirm()
                        }
                    }
                }
                else -> {
                    (v as ItemDaySelector).getDateAssigned().let { calendarSelected ->
                        selectDay(
                            indexSelected = when (startDay.dayNumber) {
                                2 -> if (calendarSelected.get(Calendar.DAY_OF_WEEK) == 1) 6 else calendarSelected.get(Calendar.DAY_OF_WEEK) - 2
                                else -> calendarSelected.get(Calendar.DAY_OF_WEEK) - 1
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * month is 0-based, as DatePicker supplies it, and set keeps the current time of day. The
     * picked weekday becomes the highlighted index, and fromArrows true makes sure the listener is
     * notified.
     */
    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        with(Calendar.getInstance()) {
            set(year, month, day)
            val index = when (startDay.dayNumber) {
                2 -> if (get(Calendar.DAY_OF_WEEK) == 1) 6 else get(Calendar.DAY_OF_WEEK) - 2
                else -> get(Calendar.DAY_OF_WEEK) - 1
            }

            val firstDay = startDay.dayNumber
            while (get(Calendar.DAY_OF_WEEK) != firstDay) {
                add(Calendar.DATE, -1)
            }
            updateDays(fromDate = this, indexSelected = index, fromArrows = true)
        }
    }

    /**
     * Must run before a week is shown, because each cell reads this list whenever it is assigned a
     * date.
     */
    fun setArrayLetterDays(letterDays: ArrayList<String>) {
        itemDays.forEach {
            it.setListLetters(letterDays)
        }
    }

    fun setArrayMonthsName(months: ArrayList<String>) {
        monthNames = months
    }

    fun setCalendarWeekSelectorListener(listener: CalendarWeekSelectorListener) {
        this.listener = listener
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
