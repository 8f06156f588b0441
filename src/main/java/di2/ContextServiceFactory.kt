package di2

import android.content.Context
import app.prefs.RegisterParsePreferences
import scope.DiScope
import parameters.ParametersHolder

/**
 * Context comes from the scope with no qualifier or parameters, and p2 is ignored.
 */
object ContextServiceFactory : Function2<DiScope, ParametersHolder, RegisterParsePreferences> {
    override fun invoke(p1: DiScope, p2: ParametersHolder): RegisterParsePreferences = RegisterParsePreferences(p1.get(Context::class, null, null))
}
