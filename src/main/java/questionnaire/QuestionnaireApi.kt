/*
 * Retrofit interface whose calls all take a full @Url, so each request goes to the address the
 * caller builds. The Deferred results need a coroutine call adapter on the Retrofit instance.
 */
package questionnaire

import com.zalnerix.common.entities.api.questionnaire.AnswersNormalQuestionnaire
import com.zalnerix.common.entities.api.questionnaire.QuestionnaireForm
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/** The questionnaires (health server): the member's list, one questionnaire, the member's answers, save and update. */
interface QuestionnaireApi {
    @GET
    fun getAllQuestionnaire(@Url url: String): Deferred<StateQuestionnaire>

    @GET
    fun getNormalQuestionnaire(@Url url: String): Deferred<QuestionnaireForm>

    @GET
    fun getAnswersQuestionnaire(@Url url: String): Deferred<AnswersNormalQuestionnaire>

    @POST
    fun saveNormalQuestionnaire(@Url url: String, @Body body: AnswersNormalQuestionnaire): Deferred<Unit>

    /**
     * Only the update returns the Response, so its caller can read the HTTP status; the others
     * give the body alone.
     */
    @PUT
    fun updateNormalQuestionnaire(@Url url: String, @Body body: AnswersNormalQuestionnaire): Deferred<Response<Unit>>
}
