/*
 * Fetches and submits the induction questionnaire over the network, turning every outcome into a
 * Result instead of letting exceptions escape. Each call appends an endpoint string resource to
 * the shared base string resource, awaits the API call, and returns Success or Failure. The
 * fetched payload becomes a CompleteForm through FormMapper.getInductionForm, while submission
 * only reports whether the call finished.
 */
package questionnaire

import android.content.Context
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import app.result.Result
import api.InductionQuestionnaireApi
import retrofit2.HttpException

class InductionQuestionnaireRepository(
    private val context: Context,
    private val inductionQuestionnaireApi: InductionQuestionnaireApi
) {

    suspend fun getInductionQuestionnaire(): Result<FormMapper.CompleteForm> {
        return try {
            val url = context.getString(R.string.url_base_hs) +
                    context.getString(R.string.endpoint_get_induction_questionnaire)
            val result = inductionQuestionnaireApi.getInductionQuestionnaire(url).await()
            Result.Success(FormMapper.getInductionForm(result))

        } catch (httpException: HttpException) {
            // HTTP error statuses and every other exception are wrapped the same way, so callers
            // can tell them apart only by the exception type inside the Failure.
            Result.Failure(exception = httpException)
        } catch (networkException: Exception) {
            Result.Failure(exception = networkException)
        }
    }

    suspend fun setInductionQuestionnaire(formResponse: ArrayList<FormMapper.FormResponse>): Result<Unit> {
        return try {
            val url = context.getString(R.string.url_base_hs) +
                    context.getString(R.string.endpoint_set_induction_questionnaire)
            val result = inductionQuestionnaireApi.setInductionQuestionnaire(
                url, formResponse
            ).await()

            // Success carries no server data; reaching this line only means the awaited call did
            // not throw.
            Result.Success(Unit)

        } catch (httpException: HttpException) {
            Result.Failure(exception = httpException)
        } catch (networkException: Exception) {
            Result.Failure(exception = networkException)
        }
    }

}
