/*
 * Typed arguments for the weight details screen, rebuilt from a navigation Bundle. fromBundle
 * requires both the "basculeWeightData" and "weightDetailsType" keys. The weight may be stored as
 * null, but the type may not, and a missing key or a null type raises IllegalArgumentException. It
 * reads back exactly what WeightDetailsNavAction.getArguments writes under the same keys.
 */
package app.weighing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDetailsType
import java.io.Serializable

class WeightDetailsFragmentArgs(
  val basculeWeightData: WeightData?,
  val weightDetailsType: WeightDetailsType
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WeightDetailsFragmentArgs {
      // This class's loader is set so that Parcelable or Serializable values of app types can be
      // unmarshalled from the bundle.
      bundle.classLoader = WeightDetailsFragmentArgs::class.java.getClassLoader()
      val __basculeWeightData : WeightData?
      if (bundle.containsKey("basculeWeightData")) {
        if (Parcelable::class.java.isAssignableFrom(WeightData::class.java) ||
            Serializable::class.java.isAssignableFrom(WeightData::class.java)) {
          __basculeWeightData = bundle.get("basculeWeightData") as WeightData?
        } else {
          throw UnsupportedOperationException(WeightData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"basculeWeightData\" is missing and does not have an android:defaultValue")
      }
      val __weightDetailsType : WeightDetailsType
      if (bundle.containsKey("weightDetailsType")) {
        if (Parcelable::class.java.isAssignableFrom(WeightDetailsType::class.java) ||
            Serializable::class.java.isAssignableFrom(WeightDetailsType::class.java)) {
          // The elvis operator turns a stored null into an error because this field is
          // non-nullable.
          __weightDetailsType = bundle.get("weightDetailsType") as WeightDetailsType?
              ?: throw IllegalArgumentException("Argument \"weightDetailsType\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(WeightDetailsType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"weightDetailsType\" is missing and does not have an android:defaultValue")
      }
      return WeightDetailsFragmentArgs(__basculeWeightData, __weightDetailsType)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WeightDetailsFragmentArgs) return false

    if (basculeWeightData != other.basculeWeightData) return false
    if (weightDetailsType != other.weightDetailsType) return false

    return true
  }

  override fun hashCode(): Int {
    // A null weight hashes as 0; for example, a weight hash of 5 and a type hash of 2 give 31*5+2
    // = 157.
    var result = basculeWeightData?.hashCode() ?: 0
    result = 31 * result + weightDetailsType.hashCode()
    return result
  }

  override fun toString(): String {
    return "WeightDetailsFragmentArgs(basculeWeightData=$basculeWeightData," +
        " weightDetailsType=$weightDetailsType)"
  }
}
