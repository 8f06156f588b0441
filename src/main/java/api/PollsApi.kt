/*
 * Retrofit calls, each returning a Deferred for coroutine code to await; answering and changing
 * whether the member wants polls send a body, skipPoll is a PUT with none, and only
 * searchPollActive returns data, the active poll as PollData.
 */
package api

import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.ParamsChangeWantPolls
import com.zalnerix.common.entities.api.polls.PollData
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/** The member's polls; every call gets its whole URL from PollsRepository. */
interface PollsApi {
    @POST
    fun answerPoll(@Url url: String, @Body body: ParamsAnswerPoll): Deferred<Unit>

    @PUT
    fun changeWantPolls(@Url url: String, @Body body: ParamsChangeWantPolls): Deferred<Unit>

    @GET
    fun searchPollActive(@Url url: String): Deferred<PollData>

    @PUT
    fun skipPoll(@Url url: String): Deferred<Unit>
}
