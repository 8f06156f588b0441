/*
 * A Koin definition function that builds AccessChatDiaryViewModel from one dependency taken from
 * the scope; the parameters are ignored.
 */
package app.di3

import app.diary.viewmodel.AccessChatDiaryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BadgeFactory : Function2<Scope, DefinitionParameters, AccessChatDiaryViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        AccessChatDiaryViewModel(
            scope.get()
        )
}
