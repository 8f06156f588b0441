/*
 * One GET to the address given, parsed into DiaryActivityData and awaited through Deferred.
 */
package app.api.home

import com.zalnerix.common.entities.api.home.DiaryActivityData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

/** A home card's data; the repository gives the whole URL. */
interface ScheduleTaskApi {
    @GET
    fun getScheduleTask(@Url url: String): Deferred<DiaryActivityData>
}
