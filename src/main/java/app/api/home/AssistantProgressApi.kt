/*
 * One GET to the address given, parsed into AssistantProgressData and awaited by the caller
 * through Deferred.
 */
package app.api.home

import com.zalnerix.common.entities.api.home.AssistantProgressData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

/** A home card's data; the repository gives the whole URL. */
interface AssistantProgressApi {
    @GET
    fun getAssistantProgressData(@Url url: String): Deferred<AssistantProgressData>
}
