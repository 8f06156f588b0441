/*
 * Sends a delete request for one booking. The URL is the booking base URL plus an endpoint
 * template filled with bookingId, and the body is JSON holding the connection client id. Success
 * carries no data, and any exception becomes a Failure.
 */
package app.booking

import android.content.Context
import com.proyecto.sportlifeperu.R
import app.result.Result
import booking.DeleteBookingApi
import org.json.JSONObject

class DeleteBookingRepository constructor(
    private val context: Context,
    private val deleteBookingApi: DeleteBookingApi
) {

    suspend fun deleteBooking(
        bookingId: Int,
        connectionClientId: String?
    ): Result<Unit> {
        return try {

            val url = context.resources.getString(R.string.url_base_booking) +
                    context.resources.getString(R.string.endpoint_delete_booking, bookingId)

            val params = JSONObject()
            // With Android's org.json, putting a null value removes the key, so a null id sends an
            // empty object.
            params.put("connectionClientId", connectionClientId)

            deleteBookingApi.request(url, params).await()

            Result.Success(Unit)

        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }

}
