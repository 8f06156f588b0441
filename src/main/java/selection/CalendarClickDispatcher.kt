/*
 * Both constructors wrap the selector in lambdas that are read at click time, so the picker always
 * opens on the date shown then, not at construction.
 */
package selection

import android.app.DatePickerDialog
import android.view.View
import com.zalnerix.calendaritem.CalendarWeekSelector
import com.zalnerix.calendaritem.WeekSelector
import java.util.Calendar

/** The calendar icon of a week or month selector: opens a date picker on the day the selector shows. */
class CalendarClickDispatcher private constructor(
    private val listener: () -> DatePickerDialog.OnDateSetListener?,
    private val shownDate: () -> Calendar
) : View.OnClickListener {

    /**
     * A CalendarWeekSelector is its own date listener; with no selected day the picker opens on
     * today.
     */
    constructor(selector: CalendarWeekSelector) : this({ selector }, { selector.daySelected ?: Calendar.getInstance() })

    constructor(selector: WeekSelector) : this({ selector.listener }, { selector.currentDate })

    override fun onClick(v: View) {
        val date = shownDate()
        DatePickerDialog(v.context, listener(), date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show()
    }
}
