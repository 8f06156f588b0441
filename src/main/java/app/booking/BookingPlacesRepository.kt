/*
 * Loads the place layout for a booking and converts it for display. getBookingPlaces fetches the
 * raw data, flattenSubLists merges the nested sub-lists into one list of items, and
 * toReservationInfos maps each item's numeric state to a reservation state. Both helpers return
 * internal lists rather than new ones.
 */
package app.booking

import android.content.Context
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.booking.BookingPlaces
import com.zalnerix.common.entities.api.booking.BookingPlacesSubList
import com.zalnerix.common.entities.api.booking.BookingPlacesSubListItem
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import app.result.Result
import booking.BookingPlacesApi

class BookingPlacesRepository constructor(
    private val context: Context,
    private val bookingPlacesApi: BookingPlacesApi
) {

    /**
     * These are reused buffers. Each helper clears and refills its own list, so a list returned
     * earlier is emptied and rewritten by the next call on the same repository.
     */
    private val subListItems = ArrayList<BookingPlacesSubListItem>()
    private val placesSub = ArrayList<PlaceReservationInfo>()

    suspend fun getBookingPlaces(bookNumber: Int): Result<BookingPlaces> = try {
        val url = context.resources.getString(R.string.url_base_booking) +
                context.resources.getString(R.string.endpoint_get_booking_places, bookNumber)

        val response = bookingPlacesApi.request(url).await()

        Result.Success(response)
    } catch (error: Exception) {
        Result.Failure(error, null)
    }

    fun toReservationInfos(data: ArrayList<BookingPlacesSubListItem>):
            ArrayList<PlaceReservationInfo> {

        placesSub.clear()
        data.forEach {
            // Code 0 is free, 1 is occupied and 2 is the caller's own place. Any other code is
            // skipped, so states [0, 3, 2] give only two entries.
            when (it.state) {
                0 -> placesSub.add(PlaceReservationInfo(PlaceReservationState.FREE_PLACE, it.seat))
                1 -> placesSub.add(PlaceReservationInfo(PlaceReservationState.OCCUPIED_PLACE, it.seat))
                2 -> placesSub.add(PlaceReservationInfo(PlaceReservationState.YOUR_PLACE, it.seat))
            }
        }

        return placesSub
    }

    fun flattenSubLists(data: ArrayList<BookingPlacesSubList>): ArrayList<BookingPlacesSubListItem> {
        subListItems.clear()
        // Items keep their order: all items of the first sub-list come first, then those of the
        // next.
        data.forEach { list ->
            list.forEach {
                subListItems.add(it)
            }
        }

        return subListItems
    }

}
