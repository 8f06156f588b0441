/*
 * Walks a stack of days one at a time. For each popped day it starts three reads, whose callbacks
 * fill the shared syncDay and set their own done flag. Once all three flags are set, the day is
 * kept if non-empty, and then either the next day is read or all kept days are uploaded. dateStack
 * must be filled before the first fetchNextDay.
 */
package sync.fit

import android.content.Context
import androidx.lifecycle.ViewModel
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.SyncDayDataFit
import fitness.FitHelper
import app.health.SyncDataFitRepository
import app.prefs.DeviceIdPreferences
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Stack
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncDataFitStackData(
    val context: Context,
    val deviceIdPreferences: DeviceIdPreferences,
    val syncDataFitRepository: SyncDataFitRepository
) : ViewModel() {
    var callback: Stoppable? = null
    var dateStack = Stack<Date>()
    lateinit var requestDate: Date
    lateinit var syncDay: SyncDayDataFit
    /**
     * Holds the non-empty days across the whole run and is sent only once the stack is empty.
     */
    private val pendingDays = ArrayList<SyncDayDataFit>()
    val stepsDone = AtomicBoolean(false)
    val sleepDone = AtomicBoolean(false)
    val caloriesDone = AtomicBoolean(false)

    /**
     * Pushes today's current time, then one day earlier at each step, seven dates in all. Six days
     * ago ends on top and is popped first, today last.
     */
    fun lastWeekDates(): Stack<Date> {
        return Stack<Date>().also { weekDates ->
            Calendar.getInstance().also { today ->
                repeat((1..7).count()) {
                    weekDates.push(today.time)
                    today.add(Calendar.DATE, -1)
                }
            }
        }
    }

    /**
     * Moves the passed Calendar forward in place, and the do-while pushes before it checks. From
     * local midnight three days ago it pushes four dates, ending with today's midnight on top.
     */
    fun datesSince(lastDate: Calendar): Stack<Date> {
        return Stack<Date>().also { dates ->
            do {
                dates.push(lastDate.time)
                lastDate.add(Calendar.DATE, 1)
            } while (!lastDate.after(Calendar.getInstance()))
        }
    }

    fun fetchNextDay() {
        // pop throws EmptyStackException on an empty stack.
        requestDate = dateStack.pop()
        syncDay = SyncDayDataFit()
        // The flags are reset before the new reads start, so flags left from the previous day
        // cannot complete this one early.
        stepsDone.set(false)
        sleepDone.set(false)
        caloriesDone.set(false)
        FitHelper.getDaySleepData(
            context,
            requestDate,
            SleepCallback(
                this
            )
        )
        FitHelper.fetchCalories(
            context,
            requestDate,
            CaloriesCallback(
                this
            )
        )
        FitHelper.fetchSteps(
            context,
            requestDate,
            StepsCallback(
                this
            )
        )
    }

    fun completeIfReady() {
        if (stepsDone.get() && sleepDone.get() && caloriesDone.get()) {
            syncDay.apply {
                day =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .format(requestDate) ?: ""
                deviceId = deviceIdPreferences.getDeviceId()
            }
            if (!syncDay.isEmpty()) {
                pendingDays.add(syncDay)
            }
            when {
                dateStack.isNotEmpty() -> {
                    fetchNextDay()
                }
                else -> {
                    // The upload runs in GlobalScope, with the network call on IO. The callback is
                    // stopped after the call returns, and its result is not checked.
                    GlobalScope.launch {
                        val urlBase = context.getString(R.string.url_base_members)
                        val urlEndpoint = context.getString(
                            R.string.endpoint_set_device_day_data,
                            deviceIdPreferences.getDeviceId()
                        )
                        val urlComplete = urlBase + urlEndpoint
                        withContext(Dispatchers.IO) {
                            syncDataFitRepository.setDeviceDataDays(
                                urlComplete,
                                pendingDays
                            )
                        }
                        callback?.stop()
                    }
                }
            }
        }
    }
}
