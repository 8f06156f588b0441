/*
 * Holds one sport or activity row: its title, image and selection switch, looked up once by id
 * when the holder is built. It also carries the delegate and the selection object shared with the
 * adapter that creates it, so click handlers given this holder can reach both.
 */
package app.workout.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.workout.delegate.AddOrReplaceDelegate
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace

class SportActivityViewHolder(
    itemView: View,
    delegate: AddOrReplaceDelegate,
    elementsSelectedToAddOrReplace: ElementsSelectedToAddOrReplace
) : RecyclerView.ViewHolder(itemView) {

    @JvmField val delegate = delegate
    @JvmField val elementsSelected = elementsSelectedToAddOrReplace

    val titleText: TextView = itemView.findViewById(R.id.tv_add_or_replace_element)
    val imageView: ImageView = itemView.findViewById(R.id.iv_add_or_replace_element)
    /**
     * SportsActivitiesAdapter sets this switch's click listener again on every bind and passes
     * this holder to ClickDispatcher.
     */
    @JvmField val selectSwitch: SwitchCompat = itemView.findViewById(R.id.switch_add_or_replace_element)

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
