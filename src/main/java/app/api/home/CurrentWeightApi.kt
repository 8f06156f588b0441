/*
 * One GET to the address given, parsed into CurrentWeightData and awaited through Deferred.
 */
package app.api.home

import com.zalnerix.common.entities.api.home.CurrentWeightData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

/** A home card's data; the repository gives the whole URL. */
interface CurrentWeightApi {
    @GET
    fun getCurrentWeight(@Url url: String): Deferred<CurrentWeightData>
}
