/*
 * Describes a navigation action to the bascule config destination whose argument bundle carries
 * the isSettings flag, false unless given.
 */
package app.settings.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

public data class ActionBasculeConfigFragment(
  public val isSettings: Boolean = false,
) : NavDirections {
  public override fun getActionId(): Int = R.id.action_basculeConfigFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isSettings", this.isSettings)
      return result
    }
}
