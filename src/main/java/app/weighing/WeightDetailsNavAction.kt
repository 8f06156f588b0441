/*
 * Navigation direction to weight details that carries an optional scale reading and a details
 * type. getArguments writes each value under its key, using putParcelable when the declared class
 * is Parcelable, otherwise putSerializable, and otherwise throwing UnsupportedOperationException.
 * WeightDetailsFragmentArgs.fromBundle reads those keys back, and equality and hash code cover
 * both fields.
 */
package app.weighing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDetailsType
import java.io.Serializable

class WeightDetailsNavAction(
  val basculeWeightData: WeightData?,
  val weightDetailsType: WeightDetailsType
) : NavDirections {
  override fun getActionId(): Int = R.id.action_to_weight_details
  override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(WeightData::class.java)) {
        // A null weight is still written as an entry, so the key exists and fromBundle yields null
        // instead of throwing.
        result.putParcelable("basculeWeightData", this.basculeWeightData as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(WeightData::class.java)) {
        result.putSerializable("basculeWeightData", this.basculeWeightData as Serializable?)
      } else {
        throw UnsupportedOperationException(WeightData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(WeightDetailsType::class.java)) {
        result.putParcelable("weightDetailsType", this.weightDetailsType as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(WeightDetailsType::class.java)) {
        result.putSerializable("weightDetailsType", this.weightDetailsType as Serializable?)
      } else {
        throw UnsupportedOperationException(WeightDetailsType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
  }


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WeightDetailsNavAction) return false

    if (basculeWeightData != other.basculeWeightData) return false
    if (weightDetailsType != other.weightDetailsType) return false

    return true
  }

  override fun hashCode(): Int {
    // Same formula as WeightDetailsFragmentArgs, so a direction and the args rebuilt from it hash
    // alike for the same values.
    var result = basculeWeightData?.hashCode() ?: 0
    result = 31 * result + weightDetailsType.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionToWeightDetails(basculeWeightData=$basculeWeightData," +
        " weightDetailsType=$weightDetailsType)"
  }
}
