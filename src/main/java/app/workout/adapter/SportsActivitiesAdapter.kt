/*
 * Lists either the sports or the activities of one GetActivitiesAndSportsCenter, picked by
 * sectionType: 3 means sports and any other value means activities. getItemCount and
 * onBindViewHolder apply the same test, so indexes stay within the list that is counted. Each
 * row's switch shows whether the item's id is in the shared selection lists. Switch taps go
 * through ClickDispatcher with the holder and the item, and row taps go to
 * SportActivityItemClickListener with this adapter, the position and a kind flag.
 */
package app.workout.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.GlideLoader
import app.ui.click.ClickDispatcher
import app.workout.delegate.AddOrReplaceDelegate
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace

class SportsActivitiesAdapter(
    delegate: AddOrReplaceDelegate,
    internal val getActivitiesAndSportsCenter: GetActivitiesAndSportsCenter,
    private val sectionType: Int,
    private val elementsSelected: ElementsSelectedToAddOrReplace
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stored so every holder created here receives the same delegate.
     */
    internal val sportsActivitiesDelegate = delegate

    // Section type 3 lists sports, any other lists activities
    override fun getItemCount(): Int = if (sectionType == 3) {
        getActivitiesAndSportsCenter.sports.size
    } else {
        getActivitiesAndSportsCenter.activities.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sportsAndActivitiesHolder = holder as SportActivityViewHolder
        if (sectionType == 3) {
            // There is no header row in this adapter, so the position is used as the index
            // directly.
            val sport = getActivitiesAndSportsCenter.sports[position]

            val title = sport.name
            sportsAndActivitiesHolder.titleText.text = title

            val photo = sport.image?.url
            GlideLoader.prepare(
                sportsAndActivitiesHolder.imageView,
                null,
                Glide.with(sportsAndActivitiesHolder.imageView).load(photo)
            ).diskCacheStrategy(DiskCacheStrategy.ALL).into(sportsAndActivitiesHolder.imageView)

            // Selection is matched by id, so a sport counts as selected even when the selection
            // list holds a different instance with the same id.
            val sportSelected =
                sportsAndActivitiesHolder.elementsSelected.sportsSelected.any { it.id == sport.id }
            sportsAndActivitiesHolder.selectSwitch.isChecked = sportSelected

            sportsAndActivitiesHolder.selectSwitch.setOnClickListener(
                ClickDispatcher(
                    sportsAndActivitiesHolder,
                    sport
                )
            )

            // Kind flag 0 marks a sport row, while the activity branch passes 1, and the position
            // is captured at bind time.
            sportsAndActivitiesHolder.itemView.setOnClickListener(
                SportActivityItemClickListener(
                    this,
                    position,
                    0
                )
            )
        } else {
            val activity = getActivitiesAndSportsCenter.activities[position]

            val title = activity.name
            sportsAndActivitiesHolder.titleText.text = title

            // Activities give a photo value directly, while sports go through an image object's
            // url.
            val photo = activity.photo
            GlideLoader.prepare(
                sportsAndActivitiesHolder.imageView,
                null,
                Glide.with(sportsAndActivitiesHolder.imageView).load(photo)
            ).diskCacheStrategy(DiskCacheStrategy.ALL).into(sportsAndActivitiesHolder.imageView)

            val activitySelected =
                sportsAndActivitiesHolder.elementsSelected.activitiesSelected.any { it.id == activity.id }
            sportsAndActivitiesHolder.selectSwitch.isChecked = activitySelected

            sportsAndActivitiesHolder.selectSwitch.setOnClickListener(
                ClickDispatcher(
                    sportsAndActivitiesHolder,
                    activity
                )
            )

            sportsAndActivitiesHolder.itemView.setOnClickListener(
                SportActivityItemClickListener(
                    this,
                    position,
                    1
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // One layout serves both sports and activities, so viewType is not consulted.
        val view = inflater.inflate(R.layout.item_sport_or_activity, parent, false)

        return SportActivityViewHolder(view, sportsActivitiesDelegate, elementsSelected)
    }
}
