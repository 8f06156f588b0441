/*
 * Rebuilds the timetable booking screen's navigation arguments from a Bundle, which yields one
 * optional TimetableBookingAction. fromBundle first asks BundleUtils.hasBundleKey whether the key
 * is present and returns null arguments when it is absent.
 */
package args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.clicks.BundleUtils
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import java.io.Serializable

data class TimetableBookingActivityArgs(
    val timetableBookingAction: TimetableBookingAction?=null
) :NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimetableBookingActivityArgs {
            return TimetableBookingActivityArgs(
                timetableBookingAction =
                   if(BundleUtils.hasBundleKey(bundle, "bundle",TimetableBookingActivityArgs::class.java,"timetableBookingAction")) {
                    when {
                        // The check looks only at classes, so it gives the same answer on every
                        // call; when it holds, the stored value is cast directly, and a stored
                        // null stays null.
                        Parcelable::class.java.isAssignableFrom(TimetableBookingAction::class.java) or Serializable::class.java.isAssignableFrom(
                            TimetableBookingAction::class.java
                        ) -> bundle.get("timetableBookingAction") as TimetableBookingAction?
                        else -> throw UnsupportedOperationException(TimetableBookingAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else null
            )
        }
    }
}
