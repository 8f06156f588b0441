/*
 * A Koin definition function that creates a TrainingPlanViewModel from two dependencies looked up
 * by type in the scope; the parameters go unused.
 */
package app.di3

import app.diary.viewmodel.TrainingPlanViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PaymentFactory : Function2<Scope, DefinitionParameters, TrainingPlanViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        TrainingPlanViewModel(
            scope.get(),
            scope.get()
        )
}
