package app.training2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.api.training.series.EditSerieData

/**
 * The serie is fixed at construction; nothing here binds it to the view.
 */
class SerieViewHolder(
    val serie: EditSerieData,
    view: View,
    private val editable: Boolean = false
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
