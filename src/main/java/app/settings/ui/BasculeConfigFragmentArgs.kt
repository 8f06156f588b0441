/*
 * Rebuilds the navigation arguments from a Bundle, reading the isSettings key and falling back to
 * false when it is absent, matching the constructor default.
 */
package app.settings.ui

import android.os.Bundle
import androidx.navigation.NavArgs

public data class BasculeConfigFragmentArgs(
  public val isSettings: Boolean = false,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BasculeConfigFragmentArgs {
      bundle.setClassLoader(BasculeConfigFragmentArgs::class.java.classLoader)
      val __isSettings : Boolean
      if (bundle.containsKey("isSettings")) {
        __isSettings = bundle.getBoolean("isSettings")
      } else {
        __isSettings = false
      }
      return BasculeConfigFragmentArgs(__isSettings)
    }
  }
}
