/*
 * Groups the views of one output-message row, found by id once, so a list can reach them without
 * repeated lookups.
 */
package app.timezone

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.proyecto.sportlifeperu.R

/** View binding of item_output_message (a message of the other person: text or file, and its date). */
class TimeZoneItemBinding private constructor(
    val root: ConstraintLayout,
    val messageText: TextView,
    val openFileButton: TextView,
    val dateText: TextView
) {
    /**
     * bind takes the row's root itself; if that root isn't a ConstraintLayout, the cast throws
     * ClassCastException.
     */
    companion object {
        @JvmStatic
        fun bind(view: View) = TimeZoneItemBinding(
            view as ConstraintLayout, view.findViewById(R.id.tv_output_message_text),
            view.findViewById(R.id.btn_output_message_open_file), view.findViewById(R.id.tv_output_message_date)
        )
    }
}
