/*
 * Binds one activity or sport row of an add-or-replace picker, showing its name and image and
 * setting its switch from the shared ElementsSelectedToAddOrReplace. When typeOfElement is 1, only
 * the first entry of the matching selected list counts, and rows that differ from it show a
 * clickable replace overlay. Otherwise the switch reflects whether the id appears in
 * exercisesSelected. Each bind ends by wiring the switch to a ClickDispatcher built from this
 * holder and the bound item.
 */
package app.exercise.actions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.GlideLoader
import app.workout.delegate.AddOrReplaceDelegate
import app.training2.EmptyClickListener
import app.ui.click.ClickDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace

class ElementSelectionViewHolder(
    view: View,
    val typeOfElement: Int,
    @JvmField val delegate: AddOrReplaceDelegate,
    @JvmField val elementsSelected: ElementsSelectedToAddOrReplace
) : RecyclerView.ViewHolder(view) {
    val tvElementTitle: TextView = view.findViewById(R.id.tv_add_or_replace_element)
    val ivElement: ImageView = view.findViewById(R.id.iv_add_or_replace_element)
    @JvmField val switchAdd: SwitchCompat = view.findViewById(R.id.switch_add_or_replace_element)
    val flReplaceElement: View = view.findViewById(R.id.frame_replace_unit_element)

    /**
     * Bind activity [Activity] to item to show.
     *
     * @param activity Activity of workout.
     */
    fun bindActivity(activity: Activity) {
        tvElementTitle.text = activity.name
        // DiskCacheStrategy.ALL keeps both the downloaded original and the resized result on disk,
        // so scrolling back to a row can reuse them.
        GlideLoader
            .load(ivElement, null, Glide.with(ivElement).load(activity.photo))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivElement)

        // With activitiesSelected = [id 7], activity 7 is checked with no overlay, and activity 9
        // is unchecked with the overlay shown. An empty list leaves every row unchecked with no
        // overlay.
        if (typeOfElement == 1) {
            with(elementsSelected.activitiesSelected) {
                when {
                    // Every branch sets the switch, the overlay's visibility and its listener,
                    // because a recycled holder would otherwise keep the previous row's state.
                    isNotEmpty() && this[0].id == activity.id -> {
                        switchAdd.isChecked = true
                        flReplaceElement.visibility = View.GONE
                        flReplaceElement.setOnClickListener(null)
                    }
                    isNotEmpty() && this[0].id != activity.id -> {
                        switchAdd.isChecked = false
                        flReplaceElement.visibility = View.VISIBLE
                        // Attaching a listener makes the overlay clickable, so it consumes taps
                        // that land on it.
                        flReplaceElement.setOnClickListener(EmptyClickListener.INSTANCE)
                    }
                    else -> {
                        switchAdd.isChecked = false
                        flReplaceElement.visibility = View.GONE
                        flReplaceElement.setOnClickListener(null)
                    }
                }
            }

        } else {
            // In every mode other than 1, the switch is on when any selected exercise shares this
            // activity's id, wherever it sits in the list.
            switchAdd.isChecked = elementsSelected.exercisesSelected.any { it.id == activity.id }
        }

        // setOnClickListener replaces the earlier listener, so a recycled holder dispatches for
        // the item bound now.
        switchAdd.setOnClickListener(ClickDispatcher(this, activity))
    }

    /**
     * Bind [Sport] to item to show.
     *
     * @param sport Sport of workout.
     */
    fun bindSport(sport: Sport) {
        tvElementTitle.text = sport.name
        GlideLoader
            .load(ivElement, null, Glide.with(ivElement).load(sport.image?.url))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivElement)

        // Uses the same three-way rule as bindActivity, keyed on the first entry of
        // sportsSelected.
        if (typeOfElement == 1) {
            with(elementsSelected.sportsSelected) {
                when {
                    isNotEmpty() && this[0].id == sport.id -> {
                        switchAdd.isChecked = true
                        flReplaceElement.visibility = View.GONE
                        flReplaceElement.setOnClickListener(null)
                    }
                    isNotEmpty() && this[0].id != sport.id -> {
                        switchAdd.isChecked = false
                        flReplaceElement.visibility = View.VISIBLE
                        flReplaceElement.setOnClickListener(EmptyClickListener.INSTANCE)
                    }
                    else -> {
                        switchAdd.isChecked = false
                        flReplaceElement.visibility = View.GONE
                        flReplaceElement.setOnClickListener(null)
                    }
                }
            }

        } else {
            switchAdd.isChecked = elementsSelected.exercisesSelected.any { it.id == sport.id }
        }

        // Rebound on every bind so that the dispatcher always carries the current sport.
        switchAdd.setOnClickListener(ClickDispatcher(this, sport))
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
