/*
 * When the result screen is confirmed, this listener turns the selected schedule's start and end
 * times and the view model's current date into a SendCalendarData. It then assigns that object to
 * viewModel.sendCalendarData.
 */
package app.booking.reservations

import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.uimodel.timetablebooking.SendCalendarData
import app.adapters.multi.ResultScreenFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.StringTokenizer

class AddBookingToCalendarListener(
	val fragment: TimetableBookingFragment,
	val schedule: Schedule
) : ResultScreenFragment.Callback {
	override fun onConfirm() {
		val defaultIndex = TimetableBookingFragment.DEFAULT_INDEX
		val viewModel = fragment.viewModel
		val hourSt = schedule.timeStart
		// timeStart and timeEnd must each hold at least two ':'-separated tokens; for example
		// "07:30" gives hour 7 and minute 30. Fewer tokens make nextToken throw
		// NoSuchElementException, and non-numeric parts make toInt throw further down.
		val tokHS = StringTokenizer(hourSt, ":")
		val hourStart = tokHS.nextToken()
		val minuteStart = tokHS.nextToken()
		val hourEn = schedule.timeEnd
		val tokHE = StringTokenizer(hourEn, ":")
		val hourEnd = tokHE.nextToken()
		val minuteEnd = tokHE.nextToken()
		viewModel.sendCalendarData.value =
			SendCalendarData(
				title = schedule.activity.name,
				year = SimpleDateFormat("yyyy-MM-dd").let { format ->
					val c = Calendar.getInstance()
					// Each date field parses viewModel.date separately with the yyyy-MM-dd
					// pattern. A string that doesn't match makes parse throw ParseException.
					c.time = format.parse(viewModel.date)
					c.get(Calendar.YEAR)
				},
				month = SimpleDateFormat("yyyy-MM-dd").let { format ->
					val c = Calendar.getInstance()
					c.time = format.parse(viewModel.date)
					// Calendar.MONTH counts from 0, so adding 1 gives a month number from 1 to 12.
					c.get(Calendar.MONTH) + 1
				},
				day = SimpleDateFormat("yyyy-MM-dd").let { format ->
					val c = Calendar.getInstance()
					c.time = format.parse(viewModel.date)
					c.get(Calendar.DAY_OF_MONTH)
				},
				hourInit = hourStart.toInt(),
				minuteInit = minuteStart.toInt(),
				hourEnd = hourEnd.toInt(),
				minuteEnd = minuteEnd.toInt()
			)
	}
}
