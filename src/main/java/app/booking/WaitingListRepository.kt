/*
 * Adds and cancels the member's place on a class waiting list through the booking service. Both
 * calls build the URL from the booking base string resource plus an endpoint, await the API call,
 * and map any 2xx status to Success(Unit). They differ in how much error detail a Failure carries.
 */
package app.booking

import android.content.Context
import booking.WaitingListApi
import com.google.gson.Gson
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.booking.AddOrUpdateWaitingListParams
import retrofit2.HttpException

class WaitingListRepository(
    private val context: Context,
    private val waitingListApi: WaitingListApi
    ) {
    suspend fun addToWaitingList(
        typeNotification: WaitingListType,
        introReservationId: Int
    ): app.result.Result<Any> {
        return try {
            val url = context.getString(R.string.url_base_booking) + context.getString(R.string.endpoint_add_to_waiting_list)

            // The request sends the enum's numeric code, not its name, so AUTOMATIC goes out as 0
            // and NOTIFICATION as 1.
            val addOrUpdateWaitingListParams =
                AddOrUpdateWaitingListParams(introReservationId, typeNotification.code)
            val response =
                waitingListApi.addToWaitingList(url, addOrUpdateWaitingListParams).await()

            if (response.isSuccessful) {
                app.result.Result.Success(Unit)
            } else {
                app.result.Result.Failure(
                    Throwable(),
                    response.errorBody()?.let {
                        Gson().fromJson(it.string(), ErrorArray::class.java).errors[0]
                    }
                )
            }
        } catch (exception: HttpException) {
            return try {
                app.result.Result.Failure(
                    exception,
                    exception.response()?.errorBody()
                        ?.let { Gson().fromJson(it.string(), ErrorArray::class.java).errors[0] }
                )
            } catch (err: Exception) {
                app.result.Result.Failure(exception)
            }
        } catch (exception: Exception) {
            app.result.Result.Failure(exception)
        }
    }

    suspend fun cancelToWaitingList(
        introductionId: Int
    ): app.result.Result<Unit> {
        return try {
            val url = context.getString(R.string.url_base_booking) + context.getString(R.string.endpoint_cancel_to_waiting_list, introductionId)

            val response = waitingListApi.cancelToWaitingList(url).await()

            if (response.isSuccessful) {
                app.result.Result.Success(Unit)
            } else {
                // Unlike addToWaitingList, a non-2xx status here returns a bare Throwable with no
                // server error details.
                app.result.Result.Failure(Throwable())
            }
        } catch (exception: Exception) {
            app.result.Result.Failure(exception)
        }
    }

    enum class WaitingListType(val code: Int) {
        AUTOMATIC(0),
        NOTIFICATION(1)
    }

}
