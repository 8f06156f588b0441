/*
 * Binds the month card: a week selector, a weekday-letter header, a GridView of days and a date
 * caption. The Calendar passed in is shared and mutated in place. The arrows shift it by a month,
 * and the date picker sets its year, month and day. Each of these first shows the selector's
 * loading bar, then reports the new millis through onDateChanged. bind() hides that bar and builds
 * a fresh grid adapter from the calendar's current value.
 */
package app.training.calendar

import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.calendaritem.WeekSelector
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal class MonthViewHolder(
    view: View,
    private val calendar: Calendar,
    private val imperial: Boolean,
    private val datesWithInformation: ArrayList<String>,
    private val listener: CalendarListener
) : RecyclerView.ViewHolder(view) {

    private val weekSelector =
        view.findViewById<WeekSelector>(R.id.week_selector_my_activity).apply {
            setWeekSelectorListener(object : WeekSelector.WeekSelectorListener {
                override fun onPrevious() {
                    showLoading()
                    // Calendar clamps the day when shifting months, so the 31st moved back into a
                    // 30-day month lands on the 30th.
                    calendar.add(Calendar.MONTH, -1)
                    this@MonthViewHolder.listener.onDateChanged(calendar.timeInMillis)
                }

                override fun onNext() {
                    showLoading()
                    calendar.add(Calendar.MONTH, 1)
                    this@MonthViewHolder.listener.onDateChanged(calendar.timeInMillis)
                }

                override fun onDateSet(view: DatePicker?, year: Int, month: Int, date: Int) {
                    showLoading()
                    calendar.apply {
                        set(Calendar.YEAR, year)
                        set(Calendar.MONTH, month)
                        set(Calendar.DAY_OF_MONTH, date)
                    }
                    this@MonthViewHolder.listener.onDateChanged(calendar.timeInMillis)
                }
            })
        }
    private val frameLetters: FrameLayout = view.findViewById(R.id.frame_letters_day)
    private val inflater = LayoutInflater.from(view.context)
    private val gridView: GridView = view.findViewById(R.id.calendar_my_activity)
    private val dateText: TextView = view.findViewById(R.id.tv_date_text)
    private val dateSymbols = DateFormatSymbols.getInstance()

    fun bind() {
        weekSelector.loadingBar?.visibility = View.INVISIBLE
        // Picks the weekday-letter row that matches the grid's first weekday.
        frameLetters.addView(
            if (imperial) {
                inflater.inflate(R.layout.item_unit_day_of_week_imperial, null, false)
            } else {
                inflater.inflate(R.layout.item_unit_day_of_week, null, false)
            }
        )

        weekSelector.currentDate.timeInMillis = calendar.timeInMillis
        weekSelector.updateDateText()
        // The raw millis are passed; the adapter derives the month and the grid start from them
        // itself.
        val dateString = calendar.timeInMillis
        val selectedDateString = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).apply { timeZone = TimeZone.getDefault() }
            .format(calendar.time)

        // imperial is passed as startOnSunday, so the grid starts on Sunday exactly when the
        // imperial letter row is shown.
        gridView.adapter = CalendarMonthAdapter(
            dateString,
            selectedDateString,
            imperial,
            datesWithInformation,
            listener
        )

        val day = calendar.get(Calendar.DAY_OF_MONTH) /* Current day */
        // Pads the day to two digits, so day 5 becomes 05, then adds the default-locale month
        // name, capitalized, and the year.
        dateText.text = String.format(
            "%s %s | %d",
            if (day < 10) "0$day" else "$day",
            dateSymbols.months[calendar.get(Calendar.MONTH)].capitalize(Locale.getDefault()),
            calendar.get(Calendar.YEAR)
        )
    }

}
