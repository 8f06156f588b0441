/*
 * Backs an AdapterView with one ReservationPlaceView per entry of places, each showing its
 * one-based number and that entry's reservation state. The label of each view gets an
 * ItemClickListener built from this adapter and the row's position.
 */
package app.booking.detail

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.centers.selector.ItemClickListener
import app.ui.booking.ReservationPlaceView
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo

class PlaceAdapter(
    val places: ArrayList<PlaceReservationInfo>,
    val listener: PlaceClickListener? = null,
    val favoritesOnly: Boolean
) : BaseAdapter() {

    override fun getCount(): Int {
        return places.size
    }

    override fun getItem(position: Int): Any {
        return places[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A new view is built on every call instead of reusing convertView, so each label's listener
     * always carries the position it was built for.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        val view = ReservationPlaceView(context).apply {
            label.setOnClickListener(ItemClickListener(this@PlaceAdapter, position))
        }
        view.placePosition = position + 1
        view.setReservationState(places[position].state)
        return view
    }

    interface PlaceClickListener {
        fun onPlaceClicked(position: Int)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
