/*
 * Koin definition that builds a QuestionnaireRepository by resolving a Context, a
 * QuestionnaireApi, a LoginRepository and a SettingsRepository from the scope it is called with.
 * The definition parameters are not read and every lookup uses no qualifier, so each dependency
 * must be registered under its plain type, or p1.get throws when the repository is created.
 */
package app.injection

import android.content.Context
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import questionnaire.QuestionnaireApi
import questionnaire.QuestionnaireRepository

object ContextRepositoryDefinition: (Scope, DefinitionParameters) -> QuestionnaireRepository {
    override operator fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): QuestionnaireRepository {
        fun definition(): QuestionnaireRepository {
            return QuestionnaireRepository(context = p1.get(Context::class, qualifier = null, parameters = null), questionnaireApi = p1.get(QuestionnaireApi::class, qualifier = null, parameters = null), loginRepository = p1.get(LoginRepository::class, qualifier = null, parameters = null), settingsRepository = p1.get(SettingsRepository::class, qualifier = null, parameters = null))
        }
        val definition: QuestionnaireRepository = definition()
        return definition
    }
}
