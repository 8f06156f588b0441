/*
 * Retrofit calls that take their whole address through @Url and give a Deferred for coroutine code
 * to await: the GET parses the form, and the POST sends the list of answers and returns nothing.
 */
package api

import com.zalnerix.common.entities.api.questionnaire.QuestionnaireForm
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The induction questionnaire that a new member fills in, and its answers. */
interface InductionQuestionnaireApi {
    @GET
    fun getInductionQuestionnaire(@Url url: String): Deferred<QuestionnaireForm>

    @POST
    fun setInductionQuestionnaire(@Url url: String, @Body body: ArrayList<FormMapper.FormResponse>): Deferred<Unit>
}
