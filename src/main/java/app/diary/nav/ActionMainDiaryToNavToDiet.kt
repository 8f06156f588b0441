/*
 * Describes the navigation action from the main diary to the diet screen. It carries an optional
 * diet day, which getArguments packs into a Bundle under the dietDay key.
 */
package app.diary.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.diet.DietViewData
import java.io.Serializable

data class ActionMainDiaryToNavToDiet(
    val dietDay: DietViewData? = null
): NavDirections {
    override fun getActionId(): Int = R.id.action_main_diary_to_nav_to_diet

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // The put method follows the type DietViewData implements, with Parcelable checked
            // first. A null dietDay is stored as a null entry under the key.
            if (Parcelable::class.java.isAssignableFrom(DietViewData::class.java)) {
                result.putParcelable("dietDay", dietDay as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DietViewData::class.java)) {
                result.putSerializable("dietDay", dietDay as Serializable?)
            }
            return result
        }
}
