package app.loyalty

import coroutines.h0_2
import com.zalnerix.common.entities.api.loyalty.PointsRewards
import retrofit2.http.GET
import retrofit2.http.Url

interface LoyaltyApi {
    @GET
    fun getPointsRewards(
        @Url url: String
    ): h0_2<PointsRewards>
}
