/*
 * Koin definition that builds a QuestionnaireViewModel around a QuestionnaireRepository resolved
 * from the calling scope. Because that repository is registered as a factory, each view model
 * created here receives its own repository instance.
 */
package app.injection

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import questionnaire.QuestionnaireRepository
import questionnaires.QuestionnaireViewModel

object DetailViewModelDefinition: (Scope, DefinitionParameters) -> QuestionnaireViewModel {
    override operator fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): QuestionnaireViewModel {
        fun viewModel(): QuestionnaireViewModel {
            return QuestionnaireViewModel(questionnaireRepository = p1.get(QuestionnaireRepository::class, qualifier = null, parameters = null))
        }
        val viewModel: QuestionnaireViewModel = viewModel()
        return viewModel
    }
}
