package app.diary.nav

import android.os.Bundle
import android.os.Parcelable
import app.ui.binding.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.diet.DietViewData
import java.io.Serializable

/**
 * dietDay may be null. The "dietDay" key is then stored holding a null value.
 */
data class ActionMainDiaryToNavToDiet(
    val dietDay: DietViewData? = null
): NavDirections {
    override val actionId: Int = R.id.action_main_diary_to_nav_to_diet

    override val arguments: Bundle
        @Suppress("UNCHECKED_CAST")
        get() {
            val result = Bundle()
            // A type that is neither Parcelable nor Serializable leaves the key out instead of
            // throwing.
            if (Parcelable::class.java.isAssignableFrom(DietViewData::class.java)) {
                result.putParcelable("dietDay", dietDay as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DietViewData::class.java)) {
                result.putSerializable("dietDay", dietDay as Serializable?)
            }
            return result
        }
}
