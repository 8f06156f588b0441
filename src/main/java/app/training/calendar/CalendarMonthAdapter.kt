/*
 * Builds a fixed 42-cell month grid of day views for a GridView. The init block moves a shared
 * Calendar from the first of the month back to the week start and saves that as startMillis.
 * getView then offsets from there by position days and marks each cell as selected, training or
 * free by matching yyyy-MM-dd strings. It also hides cells outside the month. Taps go to
 * ClickDispatcher with the cell's date string.
 */
package app.training.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.ui.click.ClickDispatcher
import calendarday.CalendarDayView
import calendarday.DayState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CalendarMonthAdapter(
    timeInMillis: Long,
    private val selectedDateString: String,
    private val startOnSunday: Boolean,
    val datesWithInfo: ArrayList<String>,
    @JvmField val listener: DateSelectionListener
) : BaseAdapter() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    private val calendar = Calendar.getInstance()
    /**
     * Stays -1 until init reads the month of the given time; cells whose month differs from it are
     * hidden.
     */
    private var currentMonth: Int = -1
    private var startMillis: Long = 0L

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Each call sets the shared calendar to the grid start plus position days, so cells may be
        // requested in any order and any number of times.
        calendar.timeInMillis = startMillis
        if (position != DEFAULT_POSITION) { // If its the first cell, we already set calendar on default position
            calendar.add(Calendar.DAY_OF_MONTH, position)
        }

        val view = CalendarDayView(parent.context).apply {
            val date = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            ).apply { timeZone = TimeZone.getDefault() }
                .format(calendar.time)

            if (selectedDateString.contains(date)) {
                setEventState(DayState.SELECTED_DAY)
            } else {
                // Matching is by substring, so an entry counts when it contains the cell's
                // yyyy-MM-dd text anywhere; a selected day takes priority over this.
                if (datesWithInfo.any { it.contains(date) }) {
                    setEventState(DayState.TRAINING_DAY)
                } else {
                    setEventState(DayState.FREE_DAY)
                }
            }
            dayNumberView.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
            dateMillis = calendar.timeInMillis
            // Days from the previous or next month keep their grid slot but are invisible and
            // disabled, so the week columns stay aligned.
            if (calendar.get(Calendar.MONTH) != currentMonth) {
                visibility = View.INVISIBLE
                isEnabled = false
            }
            setOnClickListener(ClickDispatcher(this@CalendarMonthAdapter, date))
        }

        return view
    }

    override fun getCount(): Int {
        // Six weeks always fit a month: a 31-day month whose 1st falls on the last column ends at
        // cell 6 + 31 = 37, within 42.
        return 6 * 7 // View in weeks
    }

    init {
        calendar.timeInMillis = timeInMillis

        currentMonth = calendar.get(Calendar.MONTH)
        calendar[Calendar.DAY_OF_MONTH] = 1

        // Example: if the 1st is a Wednesday and weeks start on Monday, this steps back two days,
        // so cell 0 is that Monday.
        if(startOnSunday){
            while (calendar[Calendar.DAY_OF_WEEK] != Calendar.SUNDAY) {
                calendar.add(Calendar.DAY_OF_MONTH, -1)
            }
        }else{
            while (calendar[Calendar.DAY_OF_WEEK] != Calendar.MONDAY) {
                calendar.add(Calendar.DAY_OF_MONTH, -1)
            }
        }
        startMillis = calendar.timeInMillis

    }
}
