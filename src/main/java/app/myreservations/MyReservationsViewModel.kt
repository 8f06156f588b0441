/*
 * Backs the my-reservations screen. It groups reservation history by date, flags favourite
 * activities and listens to a shared SignalR hub for booking events. Each public suspend method
 * builds a one-shot helper that receives this view model, calls one of its repositories and posts
 * to the SingleLiveEvent fields below. The hub callbacks cancel any stored waitingTimer, so that
 * timer cannot post its own result after an event has already been reported.
 */
package app.myreservations

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import app.booking.AssignFavoriteActivitiesRepository
import app.booking.BookingPlacesRepository
import app.booking.DeleteBookingRepository
import app.booking.DeleteFavoriteActivitiesRepository
import app.booking.FavoriteActivitiesRepository
import app.booking.ReservationHistoryRepository
import app.booking.ValidateAccessRepository
import app.prefs.SelectedCenterPreferences
import app.prefs.LoginPreferences
import app.prefs.SettingsPreferences
import app.tasks.SingleLiveEvent
import booking.signalr.BookingEventListener
import booking.signalr.BookingException
import booking.signalr.HubClient
import com.google.gson.Gson
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.MemberPermissionDataSettings
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.FavoriteActivities
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.ReservationHistoryData
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo
import java.util.ArrayList

class MyReservationsViewModel(
    context: Context,
    val centerPreferences: SelectedCenterPreferences,
    val loginPreferences: LoginPreferences,
    private val settingsPreferences: SettingsPreferences,
    val favoriteActivitiesRepository: FavoriteActivitiesRepository,
    val deleteBookingRepository: DeleteBookingRepository,
    val reservationHistoryRepository: ReservationHistoryRepository,
    val deleteFavoriteActivitiesRepository: DeleteFavoriteActivitiesRepository,
    val assignFavoriteActivitiesRepository: AssignFavoriteActivitiesRepository,
    val bookingPlacesRepository: BookingPlacesRepository,
    val validateAccessRepository: ValidateAccessRepository
) : ViewModel(), BookingEventListener {

    /**
     * Set to true by onConnected, onBookingReceived and onBookingCanceled; this class never resets
     * it to false.
     */
    internal var bookingFinished = false

    internal var waitingTimer: CountDownTimer? = null

    /**
     * The last id passed to onBookingError; it stays empty until that callback fires.
     */
    internal var connectionId = ""

    /**
     * Points at the process-wide HubClient.instance. Because listener is a single field on that
     * client, the most recently created view model receives the events.
     */
    var signalRConnection: HubClient? = null

    /**
     * Date-keyed groups of schedules, each group sorted. Null is posted when the history is empty
     * or the request fails.
     */
    val reservationsData = SingleLiveEvent<ArrayList<Pair<String, ArrayList<Schedule>>>>()
    val loadingMessage = SingleLiveEvent<Int>()
    val bookingResult = SingleLiveEvent<BookingResult>()
    val favoriteActivitiesUpdate = SingleLiveEvent<UpdateFavoriteActivity>()

    /**
     * The backing list that setReservationHistory appends to and then posts as reservationsData's
     * value.
     */
    var reservationsByDate = arrayListOf<Pair<String, ArrayList<Schedule>>>()

    val placesReservation = SingleLiveEvent<ArrayList<PlaceReservationInfo>>()

    val validateAccessResult = SingleLiveEvent<ValidateAccessInfo>()

    init {
        // The URL and token are used only when no HubClient exists yet. An existing instance keeps
        // the centre and token it was built with.
        val baseUrl =
            context.resources.getString(R.string.url_base_signalr) + context.resources.getString(
                R.string.endpoint_signalr_connect,
                centerPreferences.getCenterId()
            )
        val accessToken = loginPreferences.getAccessToken()

        if (HubClient.instance == null) {
            HubClient.instance = HubClient(baseUrl, accessToken)
        }

        signalRConnection = HubClient.instance

        // Registering here routes onConnected and the booking callbacks below to this view model.
        signalRConnection?.listener = this

        // Member permissions are stored as JSON text and parsed again on each construction.
        val permissionsObject = Gson().fromJson(
            settingsPreferences.getMemberPermission(),
            MemberPermissionDataSettings::class.java
        )

        // Connects and registers handlers only for members who are allowed to book, and only when
        // the hub has no connection yet, so a reused client is not connected twice.
        if (permissionsObject.canBook && signalRConnection?.connection == null) {
            signalRConnection?.connect()
            signalRConnection?.registerHandlers()
        }

    }

    /**
     * Flags a schedule when its activity id matches any favourite's idActivity, then appends one
     * pair per day of dateProgram and schedules sorted with ScheduleTimeComparator. For example,
     * favourites with idActivity 5 and schedules with activity ids 5 and 7 flag only the first
     * schedule. With null favourites nothing is flagged, and flags that are already true are never
     * cleared.
     */
    fun setReservationHistory(
        it: ReservationHistoryData,
        favoritesActs: FavoriteActivities?
    ) {

        if (!it.aaData.isEmpty()) {

            it.aaData.forEach { reservations ->

                reservations.schedules.forEach { schedule ->
                    favoritesActs?.forEach { favoriteAct ->
                        if (schedule.activity.id == favoriteAct.idActivity) {
                            schedule.favorite = true
                        }
                    }
                }

                reservationsByDate.add(
                    Pair(
                        reservations.dateProgram,
                        ArrayList<Schedule>().apply {
                            addAll(reservations.schedules.sortedWith(ScheduleTimeComparator()).toTypedArray())
                        }
                    )
                )

            }

            reservationsData.value = reservationsByDate

        } else {

            // An empty aaData posts null rather than an empty list, which is the same signal a
            // failed request gives.
            reservationsData.value = null

        }

    }

    /**
     * A connection event is reported as a successful BookingResult. Like the other finishing
     * callbacks, it first stops any stored timer so that the timer's onFinish cannot post
     * afterwards.
     */
    override fun onConnected() {

        bookingFinished = true

        cancelWaitingTimer()

        bookingResult.value = BookingResult(true)
    }

    /**
     * The BookingException is placed in the result so the observer can read it.
     */
    override fun onBookingReceived(error: BookingException) {
        bookingFinished = true

        cancelWaitingTimer()

        bookingResult.value = BookingResult(false, null, error, null)
    }

    override fun onBookingCanceled() {
        bookingFinished = true

        cancelWaitingTimer()

        bookingResult.value = BookingResult(true)
    }

    /**
     * Only records the id; it neither marks the booking finished nor stops the timer.
     */
    override fun onBookingError(connectionId: String) {
        this.connectionId = connectionId
    }

    /**
     * Each of these builds a fresh helper per call. requestReservations and validateAccess post
     * their outcome to reservationsData and validateAccessResult rather than returning it.
     */
    suspend fun requestReservations() = RequestReservationsCoroutine(this)()

    suspend fun validateAccess(schedule: Schedule) = ValidateAccessCoroutine(this, schedule)()

    suspend fun assignFavoriteActivity(activityId: Int) = AssignFavoriteActivityContinuation(this, activityId)()

    suspend fun deleteFavoriteActivity(activityId: Int) = DeleteFavoriteActivityContinuation(this, activityId)()

    suspend fun getBookingPlaces(schedule: Schedule) = GetBookingPlacesContinuation(this, schedule)()

    suspend fun cancelBooking(schedule: Schedule) = CancelBookingContinuation(this, schedule)()

    /**
     * Setting the field to null after cancel makes repeated calls do nothing and leaves room for a
     * new timer to be stored.
     */
    fun cancelWaitingTimer() {
        waitingTimer?.cancel()
        waitingTimer = null
    }
}
