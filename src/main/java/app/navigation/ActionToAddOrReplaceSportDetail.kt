/*
 * Bundles the arguments for the move to the sport detail destination: an action code, the
 * add-or-replace data and the selected Sport. equals, hashCode and toString all cover these three
 * fields, so two instances with equal values are interchangeable in comparisons and as keys.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

class ActionToAddOrReplaceSportDetail(
    val action: Int,
    val basicData: AddOrReplaceBasicData,
    val newSport: Sport,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_add_or_replace_sport_detail

    /**
     * Builds a new Bundle on each call. "action" is stored as a plain Int, while basicData and
     * newSport go in as Parcelable or Serializable depending on what their classes implement. An
     * UnsupportedOperationException is thrown before the return if either fits neither.
     */
    override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putInt("action", action)
            if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                bundle.putParcelable("basicData", basicData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                bundle.putSerializable("basicData", basicData as Serializable)
            } else {
                throw UnsupportedOperationException(AddOrReplaceBasicData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Sport::class.java)) {
                bundle.putParcelable("newSport", newSport as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Sport::class.java)) {
                bundle.putSerializable("newSport", newSport as Serializable)
            } else {
                throw UnsupportedOperationException(Sport::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ActionToAddOrReplaceSportDetail

        if (action != other.action) return false
        if (basicData != other.basicData) return false
        if (newSport != other.newSport) return false

        return true
    }

    /**
     * Folds the fields with multiplier 31, starting from action: action 0 with hashes 4 and 9
     * gives 0, then 4, then 31·4+9=133.
     */
    override fun hashCode(): Int {
        var result = action
        result = 31 * result + basicData.hashCode()
        result = 31 * result + newSport.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionToAddOrReplaceSportDetail(action=$action, basicData=$basicData, newSport=$newSport)"
    }
}
