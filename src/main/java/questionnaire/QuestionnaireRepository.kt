/*
 * Reads, submits and updates normal questionnaires and their stored answers, wrapping each result
 * or thrown exception in a Result. Every URL is the shared base string resource plus an endpoint
 * template filled with the questionnaire id and, where needed, the user id from LoginRepository or
 * the language from SettingsRepository's personal data. Fetched questionnaires pass through
 * FormMapper.getNormalForm, while state and answers are returned as received. Save and update send
 * the same request shape to the same endpoint, differing in the API method called and in how
 * success is judged.
 */
package questionnaire

import android.content.Context
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.questionnaire.AnswersNormalQuestionnaire
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.result.Result

class QuestionnaireRepository(
    private val context: Context,
    private val questionnaireApi: QuestionnaireApi,
    private val loginRepository: LoginRepository,
    private val settingsRepository: SettingsRepository
) {

    suspend fun getAllQuestionnaire(idQuestionnaire: Int): Result<StateQuestionnaire> {
        return try {
            val url = context.getString(R.string.url_base_hs) +
                    context.getString(R.string.endpoint_get_questionnaire_all, idQuestionnaire)
            val result = questionnaireApi.getAllQuestionnaire(url).await()
            Result.Success(result)

        } catch (networkException: Exception) {
            Result.Failure(exception = networkException)
        }
    }

    suspend fun getAnswersQuestionnaire(idQuestionnaire: Int): Result<AnswersNormalQuestionnaire> {
        return try {
            val url = context.getString(R.string.url_base_hs) +
                    context.getString(
                        R.string.endpoint_get_questionnaire_answers,
                        loginRepository.getUserId().toString(), idQuestionnaire,
                    )
            val result = questionnaireApi.getAnswersQuestionnaire(
                url,
            ).await()
            Result.Success(result)

        } catch (networkException: Exception) {
            Result.Failure(exception = networkException)
        }
    }

    suspend fun getNormalQuestionnaire(idQuestionnaire: Int): Result<FormMapper.CompleteForm> {
        return try {
            val url = context.getString(R.string.url_base_hs) +
                    context.getString(
                        R.string.endpoint_get_questionnaire,
                        idQuestionnaire,
                        settingsRepository.getPersonalData().language
                    )
            val result = questionnaireApi.getNormalQuestionnaire(
                url
            ).await()
            Result.Success(
                FormMapper.getNormalForm(result)
            )

        } catch (networkException: Exception) {
            Result.Failure(exception = networkException)
        }
    }

    suspend fun saveNormalQuestionnaire(idQuestionnaire: Int,
                                        formResponse: ArrayList<FormMapper.FormResponse>,
                                        idMemberQuestionnaire: Int
    ): Result<Unit> {
        return try {
            val url = context.getString(R.string.url_base_hs) +
                    context.getString(R.string.endpoint_send_questionnaire, idQuestionnaire)


            val request = AnswersNormalQuestionnaire(
                idMemberQuestionnaire = idMemberQuestionnaire,
                idQuestionnaire = idQuestionnaire,
                idMember = loginRepository.getUserId(),
                formResponse = formResponse.onEach { it.idMemberQuestionnaire = idMemberQuestionnaire }
            )
            questionnaireApi.saveNormalQuestionnaire(
                url,
                request
            ).await()

            Result.Success(Unit)

        } catch (networkException: Exception) {
            Result.Failure(exception = networkException)
        }
    }

    suspend fun updateNormalQuestionnaire(idQuestionnaire: Int,
                                          formResponse: ArrayList<FormMapper.FormResponse>,
                                          idMemberQuestionnaire: Int
    ): Result<Unit> {
        return try {
            val url = context.getString(R.string.url_base_hs) +
                    context.getString(R.string.endpoint_send_questionnaire, idQuestionnaire)


            val request = AnswersNormalQuestionnaire(
                idMemberQuestionnaire = idMemberQuestionnaire,
                idQuestionnaire = idQuestionnaire,
                idMember = loginRepository.getUserId(),
                formResponse = formResponse
            )

            val result = questionnaireApi.updateNormalQuestionnaire(
                url,
                request
            ).await()

            // Only status 200 counts as success; any other code, including other 2xx codes such as
            // 204, becomes a Failure wrapping a bare Exception with no message, while thrown
            // errors reach the catch below.
            if (result.code() == 200)
                Result.Success(Unit)
            else
                Result.Failure(Exception())

        } catch (networkException: Exception) {
            Result.Failure(exception = networkException)
        }
    }

}
