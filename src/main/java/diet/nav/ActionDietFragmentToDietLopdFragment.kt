/*
 * Navigation directions for the diet-to-LOPD action, carrying one generateDiet flag that defaults
 * to false.
 */
package diet.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class ActionDietFragmentToDietLopdFragment(
        val generateDiet: Boolean = false
) : NavDirections {
    override fun getActionId(): Int = R.id.action_dietFragment_to_diet_lopd_fragment

    /**
     * Writes the key that DietLOPDFragmentArgs.fromBundle reads back.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("generateDiet", this.generateDiet)
            return result
        }
}
