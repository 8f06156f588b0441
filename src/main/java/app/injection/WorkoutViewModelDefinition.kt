/*
 * Koin definition that builds an InductionFormViewModel from four dependencies resolved without
 * qualifiers from the calling scope: BraveVanPreferences, CheckPropertyPermissionRepository,
 * InductionQuestionnaireRepository and BraveVanRepository. The induction questionnaire repository
 * comes from the factory in AppModules, so each view model gets a new one. The definition
 * parameters passed in are not used.
 */
package app.injection

import app.bravevan.BraveVanRepository
import app.prefs.BraveVanPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import permissions.CheckPropertyPermissionRepository
import questionnaire.InductionQuestionnaireRepository
import questionnaires.InductionFormViewModel

object WorkoutViewModelDefinition: (Scope, DefinitionParameters) -> InductionFormViewModel {
    override operator fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): InductionFormViewModel {
        fun viewModel(): InductionFormViewModel {
            return InductionFormViewModel(braveVanPreferences = p1.get(BraveVanPreferences::class, qualifier = null, parameters = null), checkPropertyPermissionRepository = p1.get(CheckPropertyPermissionRepository::class, qualifier = null, parameters = null), inductionQuestionnaireRepository = p1.get(InductionQuestionnaireRepository::class, qualifier = null, parameters = null), braveVanRepository = p1.get(BraveVanRepository::class, qualifier = null, parameters = null))
        }
        val viewModel: InductionFormViewModel = viewModel()
        return viewModel
    }
}
