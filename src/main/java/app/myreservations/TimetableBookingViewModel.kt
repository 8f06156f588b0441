/*
 * Drives a class timetable screen: it loads a day's schedules, marks favourites, filters them by a
 * favourites toggle and a text query, and runs booking, cancelling, waiting-list and access checks
 * through repositories. Results reach the UI through SingleLiveEvent fields set on the main thread
 * after work runs on Dispatchers.Default. A booking request goes out only while a shared SignalR
 * hub connection is up. Its outcome comes back later through the BookingEventListener callbacks,
 * which stop the timeout timer started after a successful request. bookedScheduleId and
 * bookedPlace remember the last attempt, so the hub callbacks can refresh it and
 * reserveSelectedSchedule can retry it.
 */
package app.myreservations

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.AssignFavoriteActivitiesRepository
import app.booking.BookActivityRepository
import app.booking.BookingPlacesRepository
import app.booking.CalendarAppRepository
import app.booking.DeleteBookingRepository
import app.booking.DeleteFavoriteActivitiesRepository
import app.booking.FavoriteActivitiesRepository
import app.booking.ValidateAccessRepository
import app.booking.WaitingListRepository
import app.result.Result
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import app.tasks.UiTextHelper
import booking.signalr.BookingEventListener
import booking.signalr.BookingException
import booking.signalr.HubClient
import com.microsoft.signalr.HubConnectionState
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.CalendarData
import com.zalnerix.common.entities.api.booking.FavoriteActivities
import com.zalnerix.common.entities.api.booking.Permission
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import com.zalnerix.common.entities.uimodel.timetablebooking.SendCalendarData
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimetableBookingViewModel(
    context: Context,
    val calendarAppRepository: CalendarAppRepository,
    val bookingPlacesRepository: BookingPlacesRepository,
    val favoriteActivitiesRepository: FavoriteActivitiesRepository,
    val deleteFavoriteActivitiesRepository: DeleteFavoriteActivitiesRepository,
    val assignFavoriteActivitiesRepository: AssignFavoriteActivitiesRepository,
    val deleteBookingRepository: DeleteBookingRepository,
    val bookActivityRepository: BookActivityRepository,
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    val settings: SettingsRepository,
    val validateAccessRepository: ValidateAccessRepository,
    val waitingListRepository: WaitingListRepository
) : ViewModel(), BookingEventListener {

    /**
     * Set from the calendar data in updateSchedules, while bookingPermission is set from the raw
     * calendar response in requestBookingDataList.
     */
    var permission: Permission? = null

    /**
     * Read only when filterActivities runs, so changing it has no visible effect until the list is
     * filtered again.
     */
    var favoritesOnly: Boolean = false

    var countDownTimer: CountDownTimer? = null

    /**
     * Remembered between calls so hub callbacks and reserveSelectedSchedule know which schedule
     * the last booking targeted.
     */
    internal var bookedScheduleId: Int? = null
    private var bookedPlace: Int? = null
    /**
     * Once a hub callback sets this, reserveActivity stops starting the timeout timer after a
     * successful request.
     */
    var cancelled: Boolean = false

    var bookingPermission: Permission? = null

    val filteredSchedules = SingleLiveEvent<ArrayList<Any>>()

    /**
     * Holds only the first calendar day's schedules, as stored by updateSchedules.
     */
    internal var schedules = arrayListOf<Schedule>()

    var date: String = ""
    internal var isCoroutineGetSchedules = false
    var searchQuery: String = ""
    val placesResult = SingleLiveEvent<ArrayList<PlaceReservationInfo>>()
    val placesCount = SingleLiveEvent<Int>()
    val bookingResult = SingleLiveEvent<BookingResult>()
    val favoriteUpdateResult = SingleLiveEvent<UpdateFavoriteActivity>()
    val validateAccessResult = SingleLiveEvent<ValidateAccessInfo>()
    val cancelResult = SingleLiveEvent<Pair<Boolean, String>>()
    /**
     * Filled by onBookingError and sent with the next bookActivity request.
     */
    var comments: String = ""
    val sendCalendarData = SingleLiveEvent<SendCalendarData>()

    // Manejo conexión Signalr
    var hubClient: HubClient? = null

    init {
        // Base SignalR URL followed by the connect endpoint formatted with the selected center id.
        val centerUrl: String =
            "${context.resources.getString(R.string.url_base_signalr)}${
                context.resources.getString(
                    R.string.endpoint_signalr_connect,
                    centersRepository.getSelectedCenterId()
                )
            }"
        val token: String = loginRepository.getToken()
        // The hub client is process-wide, so an existing instance is reused and the URL and token
        // computed here are then ignored.
        if(HubClient.instance == null){
            HubClient.instance = HubClient(centerUrl, token)
        }
        hubClient = HubClient.instance
        // Each new view model takes over the listener, so only the most recently created one
        // receives hub events.
        hubClient?.listener = this

        // Connects and registers handlers only for members allowed to book, and only when no
        // connection object exists yet.
        if (settings.getMemberPermission().canBook) {
            if(hubClient != null && hubClient?.connection == null){
                hubClient?.connect()
                hubClient?.registerHandlers()
            }
        }
    }

    override fun onConnected() {
        // Marking the attempt as handled stops reserveActivity from starting a timer if this
        // callback wins the race with the booking response.
        cancelled = true
        cancelTimer()
        bookedScheduleId?.let {
            viewModelScope.launch {
                requestScheduleCurrentIdCoroutine()
            }
        }
    }

    override fun onBookingReceived(exception: BookingException) {
        cancelled = true
        cancelTimer()
        // Publishes a failed result that carries the hub's exception, so the UI can show why the
        // booking was rejected.
        bookingResult.value = BookingResult(false, exception = exception)
    }

    override fun onBookingCanceled() {
        cancelled = true
        cancelTimer()
        bookedScheduleId?.let {
            viewModelScope.launch {
                requestScheduleCurrentIdCoroutine()
            }
        }
    }

    override fun onBookingError(comments: String) {
        this.comments = comments
    }

    // Marks the schedules whose activity is a favorite, stores them and refreshes the filtered list
    fun updateSchedules(data: CalendarData, favoriteActivities: FavoriteActivities?) {
        permission = data.permission
        // Expects at least one calendar entry; an empty calendar list throws
        // IndexOutOfBoundsException here.
        for (schedule in data.calendar[0].schedules) {
            // With no favourites every schedule is skipped, and flags are only ever set to true,
            // never cleared.
            if (favoriteActivities == null) {
                continue
            }
            for (item in favoriteActivities) {
                if (schedule.activity.id == item.idActivity) {
                    schedule.favorite = true
                }
            }
        }
        schedules = data.calendar[0].schedules
        filterActivities()
    }

    fun filterActivities() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.Default) {
                // Four cases: no toggle and no query returns every schedule; toggle with empty
                // query keeps favourites; toggle with query keeps favourites that match; query
                // alone keeps matches.
                if (!favoritesOnly && searchQuery.isEmpty()) {
                    schedules
                } else {
                    schedules.filter { activity ->
                        if (favoritesOnly) {
                            if (searchQuery.isEmpty()) {
                                return@filter activity.favorite
                            }
                            return@filter activity.favorite && matchesSearch(activity)
                        } else {
                            matchesSearch(activity)
                        }
                    }
                }
            }

            // Copied into a new list and assigned after withContext returns, so observers get the
            // value on the view model's main dispatcher.
            filteredSchedules.value = ArrayList(result)
        }
    }

    /**
     * Matches when the query appears, ignoring case, in either the staff full name or the activity
     * name.
     */
    private fun matchesSearch(activity: Schedule): Boolean {
        // Missing staff parts become empty strings before trimming: name "Ana" with no last name
        // gives "Ana". Only this text goes through removeAccents; searchQuery is compared as
        // given.
        return UiTextHelper.removeAccents(
            String.format(
                "%s %s",
                activity.staff?.name ?: "",
                activity.staff?.lastName ?: ""
            ).trim()
        ).contains(searchQuery, ignoreCase = true) || UiTextHelper.removeAccents(activity.activity.name)
            .contains(searchQuery, ignoreCase = true)
    }

    /**
     * The date is stored before the request, so it holds the requested day even if the request
     * fails.
     */
    fun requestBookingDataList(updatedDate: String, updatedSchedule: TimetableBookingAction?) {
        date = updatedDate
        viewModelScope.launch {
            val result = withContext(Dispatchers.Default) {
                calendarAppRepository.getCalendarApp(updatedDate)
            }
            when (result) {
                is Result.Success -> {
                    bookingPermission = result.value.permission
                    // When a schedule was just acted on, its places are fetched again and written
                    // onto the matching schedule before favourites are applied.
                    updatedSchedule?.let { updatedActivity ->
                        withContext(Dispatchers.Default) {
                            bookingPlacesRepository.getBookingPlaces(updatedActivity.idSchedule)
                        }.let { placesResult ->
                            if (placesResult is Result.Success) {
                                result.value.calendar[0].schedules.forEachIndexed { index, schedule ->
                                    if (schedule.id == updatedActivity.idSchedule) {
                                        result.value.calendar[0].schedules[index].places = bookingPlacesRepository.toReservationInfos(bookingPlacesRepository.flattenSubLists(placesResult.value))
                                        // Leaves the let block at the first schedule whose id
                                        // matches. If fetching places fails, the schedules keep
                                        // their places from the calendar response.
                                        return@let
                                    }
                                }
                            }
                        }
                    }

                    viewModelScope.launch {
                        // Favourites are loaded in a separate coroutine, passing the calendar data
                        // with any updated places.
                        GetFavoriteActivitiesCoroutine(this@TimetableBookingViewModel, result.value)()
                    }
                }

                is Result.Failure, is Result.Error -> {
                    // A null value tells observers the calendar could not be loaded.
                    filteredSchedules.value = null
                }
            }
        }
    }

    fun reserveActivity(schedule: Schedule, place: Int?, paymentAfterWaitingList: Boolean) {
        // The state is checked right after connect(), so a connection that is still being set up
        // counts as not connected and the booking fails.
        hubClient?.connect()
        // Booking goes ahead only while the hub connection is up; otherwise the booking fails at once.
        if (hubClient?.connection?.connectionState == HubConnectionState.CONNECTED) {
            bookedScheduleId = schedule.id
            bookedPlace = place

            viewModelScope.launch {
                val result = withContext(Dispatchers.Default) {
                    bookActivityRepository.bookActivity(
                        schedule.id,
                        place,
                        comments,
                        paymentAfterWaitingList
                    )
                }
                when (result) {
                    is Result.Success -> {
                        if (!cancelled) {
                            // A successful request only means the hub will answer later; the timer
                            // covers the case where no hub callback arrives.
                            countDownTimer = BookingTimeoutTimer(this@TimetableBookingViewModel).start()
                        }
                    }

                    is Result.Failure, is Result.Error -> {
                        // Request errors publish a plain failure with no exception or message
                        // resource.
                        bookingResult.value = BookingResult(false)
                    }
                }
            }
        } else {
            bookingResult.value = BookingResult(false)
        }
    }

    fun searchActivities(query: String) {
        searchQuery = query
        filterActivities()
    }

    fun validateAccess(schedule: Schedule) {
        viewModelScope.launch { validateAccessCoroutine2(schedule) }
    }

    fun assignFavoriteActivity(activityId: Int) {
        viewModelScope.launch { AssignFavoriteActivityCoroutine(this@TimetableBookingViewModel, activityId)() }
    }

    fun deleteFavoriteActivity(activityId: Int) {
        viewModelScope.launch { DeleteFavoriteActivityCoroutine(this@TimetableBookingViewModel, activityId)() }
    }

    fun getBookingPlaces(schedule: Schedule) {
        viewModelScope.launch { GetBookingPlacesCoroutine(this@TimetableBookingViewModel, schedule)() }
    }

    fun addToWaitingList(type: WaitingListRepository.WaitingListType, schedule: Schedule) {
        viewModelScope.launch { AddToWaitingListCoroutine(this@TimetableBookingViewModel, type, schedule)() }
    }

    fun cancelToWaitingList(schedule: Schedule) {
        viewModelScope.launch { CancelToWaitingListCoroutine(this@TimetableBookingViewModel, schedule)() }
    }

    fun cancelBooking(schedule: Schedule) {
        viewModelScope.launch { CancelBookingCoroutine(this@TimetableBookingViewModel, schedule)() }
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        // Clearing the reference makes repeated calls from several callbacks harmless.
        countDownTimer = null
    }

    /**
     * Retries the last attempt with its remembered place, looking the schedule up in the current
     * list because it may have been reloaded since.
     */
    fun reserveSelectedSchedule(paymentAfterWaitingList: Boolean) {
        if (schedules.any { it.id == bookedScheduleId }) {
            val schedule = schedules.filter {
                it.id == bookedScheduleId
            }
            reserveActivity(schedule[0], bookedPlace, paymentAfterWaitingList)
        } else {
            // When the schedule is no longer in the list, or no booking was attempted, a failure
            // with a fixed message resource is published instead.
            bookingResult.value = BookingResult(false, R.string.txt_not_process_booking_now)
        }
    }
}
