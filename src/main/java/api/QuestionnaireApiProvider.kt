/*
 * Builds a QuestionnaireApi client for Koin by having the scope's Retrofit implement the
 * interface.
 */
package api

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import questionnaire.QuestionnaireApi
import retrofit2.Retrofit

/**
 * Koin factory for the questionnaire API.
 */
object QuestionnaireApiProvider : Function2<Scope, DefinitionParameters, QuestionnaireApi> {
    /**
     * It ignores params and depends on a Retrofit being resolvable.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): QuestionnaireApi {
        return scope.get<Retrofit>().create(QuestionnaireApi::class.java)
    }
}
