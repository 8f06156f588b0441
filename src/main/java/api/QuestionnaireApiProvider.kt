package api

import org.koin.core.scope.Scope
import questionnaire.QuestionnaireApi
import retrofit2.Retrofit

/**
 * Koin factory for the questionnaire API.
 */
class QuestionnaireApiProvider : Function2<Scope, bm.a_2, QuestionnaireApi> {
    /**
     * The scope must provide Retrofit; a fresh QuestionnaireApi proxy is created each call.
     */
    override fun invoke(scope: Scope, params: bm.a_2): QuestionnaireApi {
        return scope.get<Retrofit>().create(QuestionnaireApi::class.java)
    }
}
