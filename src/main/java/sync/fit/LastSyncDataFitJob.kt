/*
 * Gets the device's last and complete sync dates from the server and turns them into the owner's
 * stack of days to read, then starts the first read. A non-empty complete sync date takes priority
 * over the last sync date. If the chosen date lies more than seven days before the day after it,
 * the stack falls back to the last seven days. Any non-success result stops the owner's callback.
 */
package sync.fit

import android.text.TextUtils
import com.proyecto.sportlifeperu.R
import app.result.Result
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LastSyncDataFitJob (private val owner: SyncDataFitStackData) {
    suspend fun invoke () {
        val urlBase = owner.context.getString(R.string.url_base_members)
        val urlEndpoint =
            owner.context.getString(
                R.string.endpoint_get_data_last_sync
                    , owner.deviceIdPreferences.getDeviceId()
            )
        val urlComplete = urlBase + urlEndpoint
        // The repository call runs on the IO dispatcher. invoke then resumes on the caller's
        // context, where the stack is built and fetchNextDay is started.
        val syncDateResult = withContext(Dispatchers.IO) {
            owner.syncDataFitRepository.getLastSyncDate(urlComplete)
        }
        when (syncDateResult) {
            is Result.Success -> {
                try {
                    val lastSyncDate = syncDateResult.value
                    when {
                        // TextUtils.isEmpty treats null and an empty string alike, so either one
                        // sends control to the last-sync branch.
                        TextUtils.isEmpty(lastSyncDate.completeSyncDate) -> {
                            when {
                                TextUtils.isEmpty(lastSyncDate.lastSyncDate) -> {
                                    // With neither date, today is pushed first and yesterday goes
                                    // on top, so yesterday is read first and today last.
                                    owner.dateStack = Stack<Date>()
                                    owner.dateStack.push(Calendar.getInstance().time)
                                    Calendar.getInstance().also { calendar ->
                                        calendar.add(Calendar.DATE, -1)
                                    }.time.let { dateTime ->
                                        owner.dateStack.push(dateTime)
                                    }
                                }
                                else -> {
                                    // The date is parsed with the default locale and time zone,
                                    // giving local midnight of that day. A string not in
                                    // year-month-day form throws ParseException, which the catch
                                    // below only prints, so fetchNextDay is not reached.
                                    val lastSyncDateFormat =
                                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                            .parse(lastSyncDate.lastSyncDate!!)
                                    // Counts whole days from the day after the last sync to now,
                                    // and the Long division truncates. For example, a last sync
                                    // four days ago gives a day-after of three days ago at
                                    // midnight. If it is now noon, that is 3.5 days, stored as 3,
                                    // which is not above 7.
                                    val difLastSyncDate = lastSyncDateFormat?.let {
                                        Calendar.getInstance()
                                            .apply {
                                                time = it
                                                add(Calendar.DATE, +1)
                                            }.timeInMillis.let { lastSyncInMillis ->
                                                val todayInMillis =
                                                    Calendar.getInstance().timeInMillis
                                                (((todayInMillis - lastSyncInMillis) / 1000) / 60) / 60 / 24
                                            }
                                    }
                                    when {
                                        // Unknown date or more than a week ago: only the last seven days are requested
                                        (difLastSyncDate == null || difLastSyncDate > 7) -> {
                                            owner.dateStack = owner.lastWeekDates()
                                        }
                                        else -> {
                                            // This calendar starts on the last sync day itself,
                                            // without adding a day. So datesSince includes that
                                            // day again, unlike the complete-sync branch.
                                            val lastSyncDateRec =
                                                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                                    .parse(lastSyncDate.lastSyncDate!!)
                                            lastSyncDateRec?.let { date ->
                                                Calendar.getInstance().apply {
                                                    time = date
                                                }
                                            }?.let { lastDate ->
                                                owner.dateStack =
                                                    owner.datesSince(
                                                        lastDate
                                                    )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            val completeSyncDateFormat =
                                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                    .parse(lastSyncDate.completeSyncDate!!)
                            // The same day count is used here, again measured from the day after
                            // the complete sync date.
                            val difCompleteSyncDate = completeSyncDateFormat?.let {
                                Calendar.getInstance()
                                    .apply {
                                        time = it
                                        add(Calendar.DATE, +1)
                                    }.timeInMillis.let { completeSyncInMillis ->
                                        val todayInMillis =
                                            Calendar.getInstance().timeInMillis
                                        (((todayInMillis - completeSyncInMillis) / 1000) / 60) / 60 / 24
                                    }
                            }
                            when {
                                // Unknown date or more than a week ago: only the last seven days are requested
                                (difCompleteSyncDate == null || difCompleteSyncDate > 7) -> {
                                    owner.dateStack = owner.lastWeekDates()
                                }
                                else -> {
                                    val completeSyncDateRec =
                                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                            .parse(lastSyncDate.completeSyncDate!!)
                                    // Starting one day after the complete sync date skips that
                                    // day. If that date is today, the start is tomorrow, and
                                    // datesSince still pushes that single date.
                                    completeSyncDateRec?.let { date ->
                                        Calendar.getInstance().apply {
                                            time = date
                                            add(Calendar.DATE, +1)
                                        }
                                    }?.let { completeDate ->
                                        owner.dateStack =
                                            owner.datesSince(
                                                completeDate
                                            )
                                    }
                                }
                            }
                        }
                    }
                    // Reads the day on top of the stack; the later days follow from
                    // completeIfReady on the owner.
                    owner.fetchNextDay()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            is Result.Failure, is Result.Error -> {
                // Failure and Error both stop the owner's callback without building a stack or
                // reading any day.
                owner.callback?.stop()
            }
        }
    }
}
