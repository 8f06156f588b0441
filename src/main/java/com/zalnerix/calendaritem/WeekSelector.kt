/*
 * A month navigator. Its header shows the month name and year of currentDate, and its arrows move
 * that date one month back or forward and notify a WeekSelectorListener. It also has a tinted
 * calendar icon handed to CalendarClickDispatcher and a progress bar that showLoading reveals.
 * currentDate starts at the current time and is the only navigation state. onClick mutates it and
 * redraws the header before calling the listener.
 */
package com.zalnerix.calendaritem

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import selection.CalendarClickDispatcher
import selection.Styleables
import com.proyecto.sportlifeperu.R
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class WeekSelector(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet),
    View.OnClickListener {

    private val dateText: TextView
    internal val loadingBar: ProgressBar
    /**
     * Public and mutable. After changing it from outside, call updateDateText so the header stays
     * in step.
     */
    var currentDate: Calendar

    var listener: WeekSelectorListener? = null

    init {
        currentDate = Calendar.getInstance()

        with(context.obtainStyledAttributes(attributeSet, Styleables.weekSelectorAttrs)) {
            // Attribute index 0 is a color resource id, black by default. The resolved color tints
            // the arrows, text, calendar icon and progress bar.
            val colorText = getResourceId(0, android.R.color.black)
            val tintTextColor = ContextCompat.getColor(context, colorText)

            val inflater = LayoutInflater.from(context).inflate(
                R.layout.component_week_selector,
                null,
                false
            )

            inflater.findViewById<ImageView>(R.id.iv_left_arrow).apply {
                setOnClickListener(this@WeekSelector)
                setColorFilter(tintTextColor, PorterDuff.Mode.SRC_IN)
            }
            inflater.findViewById<ImageView>(R.id.iv_right_arrow).apply {
                setOnClickListener(this@WeekSelector)
                setColorFilter(tintTextColor, PorterDuff.Mode.SRC_IN)
            }
            dateText = inflater.findViewById<TextView>(R.id.tv_selected_date_text).apply {
                setTextColor(tintTextColor)
            }

            // currentDate is already set above, so the header shows the current month from the
            // start.
            updateDateText()

            inflater.findViewById<ImageView>(R.id.iv_calendar).apply {
                setOnClickListener(CalendarClickDispatcher(this@WeekSelector))
                setColorFilter(tintTextColor, PorterDuff.Mode.SRC_IN)
            }
            loadingBar = inflater.findViewById<ProgressBar>(R.id.progressBar_loading).apply {
                indeterminateTintList = ColorStateList.valueOf(tintTextColor)
            }
            addView(inflater)
            recycle()
        }
    }

    fun showLoading() {
        loadingBar?.apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Month names come from DateFormatSymbols for the default locale, indexed by Calendar.MONTH.
     * The first letter is upper-cased, so a locale with lowercase month names still shows a
     * capital.
     */
    fun updateDateText() {
        dateText?.apply {
            val textToShow = String.format(
                "%s | %s",
                DateFormatSymbols.getInstance().months[currentDate[Calendar.MONTH]],
                currentDate.get(Calendar.YEAR)
            )
            text = textToShow.capitalize(Locale.getDefault())
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left_arrow -> {
                // Calendar.add clamps the day of month, so moving from the 31st into a 30-day
                // month lands on the 30th.
                currentDate.add(Calendar.MONTH, -1)
                updateDateText()
                listener?.onPrevious()
            }

            R.id.iv_right_arrow -> {
                currentDate.add(Calendar.MONTH, 1)
                updateDateText()
                listener?.onNext()
            }
        }
    }

    fun setWeekSelectorListener(listener: WeekSelectorListener) {
        this.listener = listener
    }

    /**
     * Extends OnDateSetListener, so the same object can also receive a date picked in a
     * DatePickerDialog.
     */
    interface WeekSelectorListener : DatePickerDialog.OnDateSetListener {
        fun onPrevious()
        fun onNext()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
