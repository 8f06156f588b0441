/*
 * Retrofit endpoint fetching points and rewards from a full URL given per call, returned as a
 * Deferred.
 */
package app.loyalty

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.loyalty.PointsRewards
import retrofit2.http.GET
import retrofit2.http.Url

interface LoyaltyApi {
    @GET
    fun getPointsRewards(
        @Url url: String
    ): Deferred<PointsRewards>
}
