/*
 * Koin definition that builds DeviceTokenPreferences from the Context in the calling scope, with
 * no qualifier; the definition parameters go unused.
 */
package di2

import android.content.Context
import app.prefs.DeviceTokenPreferences
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

object ContextDataSourceFactory : Function2<Scope, DefinitionParameters, DeviceTokenPreferences> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): DeviceTokenPreferences = DeviceTokenPreferences(p1.get(Context::class, null, null))
}
