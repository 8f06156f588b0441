/*
 * Navigation action to the calendar session details screen, carrying a Session plus two nullable
 * image URLs under "session", "urlImage" and "urlImageBackground". The resulting Bundle is what
 * CalendarExerciseListDetailsFragmentArgs.fromBundle expects.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Session
import java.io.Serializable

data class NavToCalendarSessionDetails(val session: Session, val urlImage: String?, val urlImageBackground: String?) : NavDirections {
    override fun getActionId(): Int = R.id.nav_to_calendar_session_details
    override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Session::class.java)) {
                result.putParcelable("session", this.session)
            } else {
                // Reached only when Session is not Parcelable. A type that is also not
                // Serializable throws here, before any key is written.
                if (!Serializable::class.java.isAssignableFrom(Session::class.java)) {
                    throw UnsupportedOperationException(Session::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("session", this.session as Serializable?)
            }
            // putString accepts null, so a null URL still creates the key with a null value. That
            // satisfies the containsKey checks on the reading side.
            result.putString("urlImage", this.urlImage)
            result.putString("urlImageBackground", this.urlImageBackground)
            return result
        }

}
