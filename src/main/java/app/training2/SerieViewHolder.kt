package app.training2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import actions.EditSerieActions
import app.ui.click.ClickDispatcher
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.series.EditSerieData

/**
 * The serie is fixed at construction; nothing here binds it to the view.
 */
class SerieViewHolder(
    @JvmField val serie: EditSerieData?,
    view: View,
    private val editable: Boolean = false
) : RecyclerView.ViewHolder(view) {

    /** The add-series row: a new series where the session can be edited, else the notice that it can't. */
    fun bindOption(editable: Boolean, actions: EditSerieActions) {
        itemView.findViewById<TextView>(R.id.tv_add_new_element).setText(R.string.btn_txt_add_series)
        itemView.findViewById<View>(R.id.btn_add_new_element).setOnClickListener(
            if (editable) ClickDispatcher(this, actions) else ActionClickListener(actions, 0)
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
