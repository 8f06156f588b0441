package di2

import android.content.Context
import app.prefs.DeviceTokenPreferences
import scope.DiScope
import parameters.ParametersHolder

/**
 * Uses the same pattern as ContextServiceFactory, and p2 goes unused.
 */
object ContextDataSourceFactory : Function2<DiScope, ParametersHolder, DeviceTokenPreferences> {
    override fun invoke(p1: DiScope, p2: ParametersHolder): DeviceTokenPreferences = DeviceTokenPreferences(p1.get(Context::class, null, null))
}
