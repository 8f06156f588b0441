/*
 * Reads the scrollToContact flag from a navigation Bundle.
 */
package app.clicks

import android.os.Bundle
import androidx.navigation.NavArgs

data class NavCenterFragmentArgs(val scrollToContact: Boolean = false) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NavCenterFragmentArgs {
      var scrollToContact: Boolean
      bundle.classLoader = NavCenterFragmentArgs::class.java.classLoader
      // A missing key gives false, the same as the constructor default, so an empty Bundle yields
      // NavCenterFragmentArgs(false).
      scrollToContact = if (bundle.containsKey("scrollToContact")) {
        bundle.getBoolean("scrollToContact")
      } else {
        false
      }
      return NavCenterFragmentArgs(scrollToContact)
    }
  }
}
