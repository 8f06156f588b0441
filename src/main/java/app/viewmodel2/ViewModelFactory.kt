package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.scope.Scope

class ViewModelFactory(
    val scope: Scope,
    val args: ViewModelParameter<*>,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; the result always comes from scope with the parameter's class, qualifier and parameters.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        scope.get(
            args.clazz,
            args.qualifier,
            args.parameters
        ) as T
}
