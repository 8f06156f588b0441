/*
 * Draws one day cell as a circle of fixed size, 40dp, holding the day number and centred in a
 * FrameLayout. setEventState recolours the circle and the text and records the state. The grid
 * sets dateMillis to the cell's day.
 */
package calendarday

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.proyecto.sportlifeperu.R

/**
 * One day cell of the month grid (CalendarMonthAdapter): the day's number, drawn by its DayState, and the day's time.
 */
class CalendarDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val dayNumberView: TextView = TextView(context).apply { gravity = Gravity.CENTER }
    var dateMillis: Long = 0L
    var eventState: DayState = DayState.FREE_DAY
        private set

    init {
        // 40dp in pixels is 40 times the density, truncated to an Int: a density of 1.5 gives 60
        // px.
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(dayNumberView, LayoutParams(size, size, Gravity.CENTER))
        // Draws the default colours at creation, so a cell shows its circle before any state is
        // set. eventState stays in step with the colours because only setEventState can change it.
        setEventState(DayState.FREE_DAY)
    }

    fun setEventState(state: DayState) {
        eventState = state
        // The when is used as an expression over the enum, so a new DayState fails to compile
        // until it gets a colour pair here.
        val (fill, text) = when (state) {
            DayState.SELECTED_DAY -> R.color.corporate_color to R.color.white
            DayState.TRAINING_DAY -> R.color.status_yellow to R.color.text_gray_1
            DayState.FREE_DAY -> R.color.white to R.color.text_gray_1
        }
        dayNumberView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, fill))
        }
        dayNumberView.setTextColor(ContextCompat.getColor(context, text))
    }
}
