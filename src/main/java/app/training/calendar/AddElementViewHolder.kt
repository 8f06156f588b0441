/*
 * Holds the label and floating button of the trailing add row; enabled is fixed at construction
 * and is read by the calendar adapter to tint and enable the button.
 */
package app.training.calendar

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.proyecto.sportlifeperu.R

class AddElementViewHolder(
    view: View,
    val enabled: Boolean
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val DEFAULT_ID = 0
    }

    val addLabel: TextView = view.findViewById(R.id.tv_add_new_element)
    val addButton: FloatingActionButton = view.findViewById(R.id.btn_add_new_element)

}
