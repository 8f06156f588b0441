package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.a_2
import org.koin.core.scope.Scope

class ViewModelFactory(
    val scope: Scope,
    val args: a_2,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; the result always comes from scope with args.b, args.c, args.d.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        scope.get(
            args.b,
            args.c,
            args.d
        )
}
