/*
 * A Koin definition function that produces ShopDiaryViewModel from one dependency fetched by type
 * from the scope; the parameters are unused.
 */
package app.di3

import app.diary.viewmodel.ShopDiaryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ThemeFactory : Function2<Scope, DefinitionParameters, ShopDiaryViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        ShopDiaryViewModel(
            scope.get()
        )
}
