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
            // Named arguments bind detail to the LoginRepository and login to the
            // QuestionnaireRepository; each resolved type must match its parameter.
            return SelectQuestionnairesViewModel(detail = p1.get(LoginRepository::class, qualifier = null, parameters = null), login = p1.get(QuestionnaireRepository::class, qualifier = null, parameters = null))
        }
        val viewModel: SelectQuestionnairesViewModel = viewModel()
        return viewModel
    }
}
