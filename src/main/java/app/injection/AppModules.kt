/*
 * Registers the questionnaire repositories and view models with Koin. Repositories are factories,
 * so each lookup builds a new instance, and view models use Koin's viewModel definition. Each
 * entry hands construction to a definition object in this package that resolves the constructor
 * arguments from the scope.
 */
package app.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import questionnaire.InductionQuestionnaireRepository
import questionnaire.QuestionnaireRepository
import questionnaires.InductionFormViewModel
import questionnaires.QuestionnaireViewModel
import questionnaires.SelectQuestionnairesViewModel

object AppModules {
    val appModule =
        module {
            factory<InductionQuestionnaireRepository>(definition = ContextServiceDefinition)
            factory<QuestionnaireRepository>(definition = ContextRepositoryDefinition)
            viewModel<InductionFormViewModel>(definition = WorkoutViewModelDefinition)
            viewModel<SelectQuestionnairesViewModel>(definition = ProgressViewModelDefinition)
            viewModel<QuestionnaireViewModel>(definition = DetailViewModelDefinition)
        }
}
