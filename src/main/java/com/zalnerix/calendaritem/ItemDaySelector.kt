/*
 * One day cell of the week strip. It stores a date as epoch milliseconds, shows that date's day of
 * month and weekday letter, and uses an indicator bar to mark whether the cell is highlighted.
 * assignDate must come after setListLetters. getDateAssigned and getDateAssignedString only work
 * after assignDate, because they read the date with !!.
 */
package com.zalnerix.calendaritem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.proyecto.sportlifeperu.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ItemDaySelector(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    private val letterText: TextView
    private val numberText: TextView
    val indicatorBar: LinearLayout
    private var assignedDate: Long? = null
    private lateinit var listLetters: ArrayList<String>
    /**
     * Formats in the default time zone and locale.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    init {
        val inflater = LayoutInflater.from(context).inflate(R.layout.item_day_layout, null, false)
        letterText = inflater.findViewById(R.id.txt_letter_day)
        numberText = inflater.findViewById(R.id.txt_number_day)
        indicatorBar = inflater.findViewById(R.id.ly_bar_indicator)
        addView(inflater)
    }

    /**
     * index is Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7), and the list is read Monday first.
     * So Monday (2) takes entry 0 and Sunday (1) takes entry 6. Out-of-range values show an empty
     * letter.
     */
    private fun setDayLetter(index: Int) {
        val letter = when (index) {
            1 -> listLetters[6]
            2 -> listLetters[0]
            3 -> listLetters[1]
            4 -> listLetters[2]
            5 -> listLetters[3]
            6 -> listLetters[4]
            7 -> listLetters[5]
            else -> ""
        }
        letterText.text = letter
    }

    /**
     * Pads single digits, so 5 shows as 05 while 12 stays 12.
     */
    private fun setDayNumber(number: Int) {
        val numberFormat = if (number.toString().length < 2) {
            "0$number"
        } else {
            number.toString()
        }
        numberText.text = numberFormat
    }

    fun assignDate(date: Calendar) {
        assignedDate = date.timeInMillis
        setDayNumber(date.get(Calendar.DAY_OF_MONTH))
        setDayLetter(date.get(Calendar.DAY_OF_WEEK))
    }

    /**
     * Only highlighted cells get a VISIBLE bar, which is how CalendarWeekSelector finds the
     * selection. Other cells get INVISIBLE, so they keep their layout space.
     */
    fun setHighlighted(highlighted: Boolean) {
        indicatorBar.visibility = if (highlighted) VISIBLE else INVISIBLE
        background = if (highlighted) {
            resources.getDrawable(android.R.color.white, null)
        } else {
            null
        }
    }

    /**
     * Builds a new Calendar on each call, in the default time zone.
     */
    fun getDateAssigned(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = assignedDate!!
        return calendar
    }

    fun getDateAssignedString(): String {
        val date = Date(assignedDate!!)
        val formatter = simpleDateFormat.format(date)
        return formatter
    }

    fun setListLetters(list: ArrayList<String>) {
        this.listLetters = list
    }

    /**
     * colorTint is a resource id, not a color value, and it is loaded as the bar's background
     * drawable.
     */
    fun setSelectorColor(colorTint: Int) {
        indicatorBar.background = resources.getDrawable(colorTint, null)
    }
}
