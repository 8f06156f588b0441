/*
 * Sends a booking request for the slot given by bookNumber, with the number filled into the
 * endpoint template after the booking base URL. The body carries the connection id, the optional
 * place and the confirmation flag, and success carries no data.
 */
package app.booking

import android.content.Context
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.booking.BookingParams
import app.result.Result
import booking.BookActivityApi

class BookActivityRepository constructor(
    private val context: Context,
    private val bookActivityApi: BookActivityApi
) {

    suspend fun bookActivity(
        bookNumber: Int,
        placeSelected: Int?,
        connectioClintId: String?,
        finalConfirmation: Boolean
    ): Result<Unit> {
        return try {
            val url = context.resources.getString(R.string.url_base_booking) +
                    context.resources.getString(R.string.endpoint_book_activity, bookNumber)

            // A place of 0 is sent the same as no place selected
            val params =
                if (placeSelected != null && placeSelected != 0) BookingParams(
                    connectioClintId,
                    placeSelected,
                    finalConfirmation
                ) else BookingParams(connectioClintId, null, finalConfirmation)

            // The response body is discarded, so Success only means the awaited call finished
            // without throwing.
            bookActivityApi.request(url, params).await()

            Result.Success(Unit)

        } catch (exception: Exception) {
            // Any exception, including resource lookup failures and coroutine cancellation, is
            // returned as a Failure rather than propagated to the caller.
            Result.Failure(exception, null)
        }
    }

}
