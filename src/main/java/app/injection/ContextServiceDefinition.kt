/*
 * Koin definition that builds an InductionQuestionnaireRepository from a Context and an
 * InductionQuestionnaireApi, both resolved without qualifiers from the calling scope. AppModules
 * registers it as a factory, so each injection runs this and gets a new repository; the definition
 * parameters are not read.
 */
package app.injection

import android.content.Context
import api.InductionQuestionnaireApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import questionnaire.InductionQuestionnaireRepository

object ContextServiceDefinition: (Scope, DefinitionParameters) -> InductionQuestionnaireRepository {
    override operator fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): InductionQuestionnaireRepository {
        fun service(): InductionQuestionnaireRepository {
            return InductionQuestionnaireRepository(context = p1.get(Context::class, qualifier = null, parameters = null), inductionQuestionnaireApi = p1.get(InductionQuestionnaireApi::class, qualifier = null, parameters = null))
        }
        val service: InductionQuestionnaireRepository = service()
        return service
    }
}
