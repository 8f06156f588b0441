/*
 * Koin definition that builds RegisterParsePreferences from the Context in the calling scope, with
 * no qualifier; the definition parameters go unused.
 */
package di2

import android.content.Context
import app.prefs.RegisterParsePreferences
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

object ContextServiceFactory : Function2<Scope, DefinitionParameters, RegisterParsePreferences> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): RegisterParsePreferences = RegisterParsePreferences(p1.get(Context::class, null, null))
}
