/*
 * Holds one date card: the inflater used to build its child rows, the content layout refilled on
 * each bind, and a progress bar reference. setupGridColumns sizes a seat grid to its column count.
 */
package app.booking.detail

import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R

class ReservationDateViewHolder(
        val inflater: LayoutInflater,
        view: View
) : RecyclerView.ViewHolder(view) {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    lateinit var lyContent: LinearLayout
    var pbSync: ProgressBar? = null

    /**
     * Método para configurar el contenedor grilla
     */
    fun setupGridColumns(view: GridView, columns: Int) {
        view.numColumns = columns
        // Width is dimension × factor × columns. With a 40px dimension, 2 columns give 40 × 2 × 2
        // = 160px and 4 columns give 40 × 1.75 × 4 = 280px, while columnWidth stays one dimension.
        val columnConst =
                if (columns < 3) {
                    2f
                } else {
                    1.75f
                }
        view.layoutParams.width = (view.context.resources.getDimension(R.dimen.size_place_selector) * columnConst * columns).toInt()
        view.columnWidth = view.context.resources.getDimension(R.dimen.size_place_selector).toInt()
    }
}
