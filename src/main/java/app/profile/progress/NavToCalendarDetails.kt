/*
 * Packs the arguments for the calendar-details navigation action: the log type, an optional
 * session and exercise, and two image URL strings, each under its own key.
 */
package app.profile.progress

import android.os.Bundle
import android.os.Parcelable

import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session

import java.io.Serializable

import androidx.navigation.NavDirections

data class NavToCalendarDetails(
            val logType: Int,
            val session: Session?,
            val exercise: Exercise?,
            val urlImage: String?,
            val urlImageBackground: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.nav_to_calendar_details
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("logType", this@NavToCalendarDetails.logType)
            // The branch is chosen from the declared class, not the value: Session is stored with
            // putParcelable if it implements Parcelable, otherwise with putSerializable if
            // Serializable, and if neither, no session key is written. A null session is stored as
            // a null value under its key.
            if (Parcelable::class.java.isAssignableFrom(Session::class.java)) {
                result.putParcelable("session", this@NavToCalendarDetails.session as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Session::class.java)) {
                result.putSerializable("session", this@NavToCalendarDetails.session as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Exercise::class.java)) {
                result.putParcelable("exercise", this@NavToCalendarDetails.exercise as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Exercise::class.java)) {
                result.putSerializable("exercise", this@NavToCalendarDetails.exercise as Serializable?)
            }
            
            result.putString("urlImage", this@NavToCalendarDetails.urlImage)
            result.putString("urlImageBackground", this@NavToCalendarDetails.urlImageBackground)
            return result
        }
    }
