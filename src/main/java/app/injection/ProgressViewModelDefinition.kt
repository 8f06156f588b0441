/*
 * Koin definition that builds a SelectQuestionnairesViewModel from a LoginRepository and a
 * QuestionnaireRepository, both looked up without qualifiers in the calling scope. The
 * QuestionnaireRepository it gets comes from a factory, so it is a fresh instance, not the one
 * held by a QuestionnaireViewModel.
 */
package app.injection

import app.repository2.LoginRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import questionnaire.QuestionnaireRepository
import questionnaires.SelectQuestionnairesViewModel

object ProgressViewModelDefinition: (Scope, DefinitionParameters) -> SelectQuestionnairesViewModel {
    override operator fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): SelectQuestionnairesViewModel {
        fun viewModel(): SelectQuestionnairesViewModel {
            // Each resolved type must match its named parameter.
            return SelectQuestionnairesViewModel(loginRepository = p1.get(LoginRepository::class, qualifier = null, parameters = null), questionnaireRepository = p1.get(QuestionnaireRepository::class, qualifier = null, parameters = null))
        }
        val viewModel: SelectQuestionnairesViewModel = viewModel()
        return viewModel
    }
}
