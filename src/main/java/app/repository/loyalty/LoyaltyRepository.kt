/*
 * Loads points and rewards for the user id from LoginRepository by awaiting the LoyaltyApi call.
 * The body becomes Success, and any exception, HTTP or not, becomes Failure with a null second
 * argument.
 */
package app.repository.loyalty

import android.content.Context
import app.loyalty.LoyaltyApi
import app.repository2.LoginRepository
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.loyalty.PointsRewards
import retrofit2.HttpException

class LoyaltyRepository(
    private val context: Context,
    private val loyalyApi: LoyaltyApi,
    private val loginRepository: LoginRepository
) {
    suspend fun getPointsRewards(): Result<PointsRewards> {
        return try {
            // The URL is the loyalty base string followed by the endpoint template filled with the
            // user id, and it is passed whole.
            val urlEndPoint = with(context) {
                getString(R.string.url_base_loyalty) +
                        getString(R.string.endpoint_get_points_rewards, loginRepository.getUserId())
            }
            val response = loyalyApi.getPointsRewards(urlEndPoint).await()
            Result.Success(response)
        } catch (httpException: HttpException) {
            Result.Failure(httpException, null)
        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }
}
