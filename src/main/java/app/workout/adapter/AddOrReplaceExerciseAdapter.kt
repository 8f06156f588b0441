/*
 * Feeds a RecyclerView whose row 0 is a filter header and whose later rows show sports, activities
 * or exercises, chosen by the filterType and subFilterId of the shared filterExerciseControl.
 * getItemViewType marks position 0 as type 1 and every other position as type 2.
 * onCreateViewHolder builds a FilterViewHolder or an ElementSelectionViewHolder from that type,
 * and onBindViewHolder reads the item at position minus one from the list it picks. The header
 * holder is kept in headerHolder, selection state lives in one elementsSelectedToAddOrReplace
 * object shared by every element holder, and clicks go through ClickDispatcher to this adapter or
 * to the holder.
 */
package app.workout.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.GlideLoader
import app.exercise.actions.ElementSelectionViewHolder
import app.exercise.actions.FilterCallbacks
import app.exercise.actions.FilterViewHolder
import app.training2.EmptyClickListener
import app.ui.click.ClickDispatcher
import app.workout.delegate.AddOrReplaceDelegate
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace

/**
 * filterMode reaches the header as its action and each element holder as typeOfElement, where the
 * value 1 turns on the single-choice switch logic in onBindViewHolder.
 */
class AddOrReplaceExerciseAdapter(
    private val filterMode: Int,
    private val elementsToAddOrReplace: ElementsToAddOrReplace,
    private val fragmentManager: FragmentManager,
    @JvmField val delegate: AddOrReplaceDelegate
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only when the header row's holder is created, so it stays null until then and is
     * replaced if RecyclerView builds a new header.
     */
    var headerHolder: FilterCallbacks? = null

    // One extra row for the header
    override fun getItemCount(): Int = getContentCount() + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FilterViewHolder -> {
                // The header is told the list is empty when the current filter yields zero content
                // rows, for example filterType 0 with subFilterId 13 and no sports.
                holder.bind(isEmptyList = getContentCount() == 0)
            }

            is ElementSelectionViewHolder -> {
                // filterType 0 with subFilterId 13 shows sports, filterType 0 with subFilterId 0
                // shows activities, and every other combination falls through to exerciseList.
                if (elementsToAddOrReplace.filterExerciseControl.filterType == 0 && elementsToAddOrReplace.filterExerciseControl.subFilterId == 13) {
                    // Position minus one turns the adapter row into a list index because row 0 is
                    // the header, so position 3 reads sports[2].
                    val data =
                        elementsToAddOrReplace.activitiesAndSports.sports[position.minus(1)]
                    // Set fields

                    holder.bindSport(data)

                    // A tap on the whole row goes to the adapter, with the sport as payload.
                    holder.itemView.setOnClickListener(
                        ClickDispatcher(
                            this,
                            data
                        )
                    )
                } else if (elementsToAddOrReplace.filterExerciseControl.filterType == 0 && elementsToAddOrReplace.filterExerciseControl.subFilterId == 0) {
                    val data =
                        elementsToAddOrReplace.activitiesAndSports.activities[position.minus(1)]
                    // Set fields

                    holder.bindActivity(data)

                    holder.itemView.setOnClickListener(
                        ClickDispatcher(
                            this,
                            data
                        )
                    )
                } else {
                    val data =
                        elementsToAddOrReplace.exerciseList[position.minus(1)]
                    // Set fields
                    holder.tvElementTitle.text = data.title
                    val photo = data.image?.url
                    // DiskCacheStrategy.ALL makes Glide keep both the source image and the
                    // transformed image on disk.
                    GlideLoader.prepare(holder.ivElement, null, Glide.with(holder.ivElement).load(photo))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivElement)

                    // Select / Deselect switch
                    if (holder.typeOfElement == 1) {
                        // This row is the chosen one, so the switch is on and the replace overlay
                        // is hidden with its listener cleared.
                        if (holder.elementsSelected.exercisesSelected.isNotEmpty() &&
                            holder.elementsSelected.exercisesSelected[0].id == data.id
                        ) {
                            holder.switchAdd.isChecked = true
                            holder.flReplaceElement.visibility = View.GONE
                            holder.flReplaceElement.setOnClickListener(null)
                        } else if (holder.elementsSelected.exercisesSelected.isNotEmpty() &&
                            holder.elementsSelected.exercisesSelected[0].id != data.id
                        ) {
                            // Another exercise is already chosen, so the overlay is shown with a
                            // click listener, which makes it take taps meant for the row beneath.
                            holder.switchAdd.isChecked = false
                            holder.flReplaceElement.setOnClickListener(
                                EmptyClickListener.INSTANCE
                            )
                            holder.flReplaceElement.visibility = View.VISIBLE
                        } else {
                            // Nothing is chosen yet, so every row is open for selection and no
                            // overlay is shown.
                            holder.switchAdd.isChecked = false
                            holder.flReplaceElement.visibility = View.GONE
                            holder.flReplaceElement.setOnClickListener(null)
                        }
                    } else {
                        // Multi-select modes check the switch when the exercise id appears
                        // anywhere in the selection.
                        holder.switchAdd.isChecked =
                            holder.elementsSelected.exercisesSelected.any { it.id == data.id }
                    }
                    // Listeners are set again on each bind because holders are recycled between
                    // positions and would otherwise keep an earlier item.
                    holder.switchAdd.setOnClickListener(ClickDispatcher(holder, data))

                    holder.itemView.setOnClickListener(ClickDispatcher(this, data))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType 1 only ever comes from getItemViewType for position 0.
        return if (viewType == 1) {
            val header = inflater.inflate(
                R.layout.content_add_or_replace_exercise_header,
                parent,
                false
            )
            val filterViewHolder = FilterViewHolder(
                itemView = header,
                callbacks = delegate,
                fragmentManager = fragmentManager,
                filterControl = elementsToAddOrReplace.filterExerciseControl,
                action = filterMode
            )
            headerHolder = filterViewHolder
            filterViewHolder
        } else {
            val view = inflater.inflate(R.layout.item_add_or_replace_element, parent, false)

            // Every element holder gets the same selection object, so a change made through one
            // holder shows in all rows on their next bind.
            return ElementSelectionViewHolder(
                view = view,
                typeOfElement = filterMode,
                delegate = delegate,
                elementsSelected = elementsToAddOrReplace.elementsSelectedToAddOrReplace
            )
        }
    }

    /**
     * Position 0 is always the header (type 1), and every other position is content (type 2).
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                1
            }

            else -> {
                2
            }
        }
    }

    /**
     * Counts content rows without the header: sports for filterType 0 with subFilterId 13,
     * activities for filterType 0 otherwise, and exercises for any other filterType.
     */
    fun getContentCount(): Int {
        return if (elementsToAddOrReplace.filterExerciseControl.filterType == 0) {
            if (elementsToAddOrReplace.filterExerciseControl.subFilterId == 13) {
                elementsToAddOrReplace.activitiesAndSports.sports.size
            } else {
                elementsToAddOrReplace.activitiesAndSports.activities.size
            }
        } else {
            elementsToAddOrReplace.exerciseList.size
        }
    }
}
