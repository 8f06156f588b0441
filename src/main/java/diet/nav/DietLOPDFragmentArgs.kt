/*
 * Reads the LOPD fragment's generateDiet flag back from a Bundle, as written by
 * ActionDietFragmentToDietLopdFragment.
 */
package diet.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class DietLOPDFragmentArgs(
        val generateDiet: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DietLOPDFragmentArgs {
            bundle.classLoader = DietLOPDFragmentArgs::class.java.classLoader
            val __generateDiet : Boolean
            // A missing key yields false, matching the constructor default, so both paths agree.
            if (bundle.containsKey("generateDiet")) {
                __generateDiet = bundle.getBoolean("generateDiet")
            } else {
                __generateDiet = false
            }
            return DietLOPDFragmentArgs(__generateDiet)
        }
    }
}
