/*
 * Fetches the historical sessions list with a single GET to a URL the caller supplies, returned as
 * a Deferred.
 */
package app.api.training

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import retrofit2.http.GET
import retrofit2.http.Url

interface HistoricalApi {

    @GET
    fun getHistoricalSessions(@Url url: String): Deferred<HistoricalSessionsList>
}
