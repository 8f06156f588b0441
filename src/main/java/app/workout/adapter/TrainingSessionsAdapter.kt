/*
 * Drives a RecyclerView for a member's workout routine. Position 0 is a header with the routine
 * title, goal image and workout name from the MemberWorkoutResume, and each later position is a
 * card for sessions[position - 1]. A card shows a check icon and the minutes actually spent when
 * the session state is not 0, or a round icon and the planned minutes when the state is 0. It also
 * shows the session number and, when present, the completion date in formatDate. The init block
 * computes firstIncompleteIndex once from the list given to the constructor, and each card click
 * goes to an ItemClickListener holding its adapter position and this adapter.
 */
package app.workout.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.centers.selector.ItemClickListener
import app.dispatch.GlideLoader
import androidx.core.content.ContextCompat as ColorCompat
import app.viewholder.BackClickListener
import app.viewholder.PrimaryViewHolder
import app.viewholder.SecondaryViewHolder
import training.TrainingActions
import com.bumptech.glide.load.engine.DiskCacheStrategy as DiskCacheStrategies
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutResume
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutSession
import com.zalnerix.common.ui.ToolbarComponent
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * formatDate is the SimpleDateFormat pattern used for each card's completion date.
 */
class TrainingSessionsAdapter(
    private val resume: MemberWorkoutResume,
    val sessions: List<MemberWorkoutSession>,
    val actions: TrainingActions,
    private val formatDate: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_PRIMARY = 0
        private const val TYPE_SECONDARY = 1
    }

    /**
     * Adapter position of the first session whose state is 0, which the rows draw as
     * incomplete. Stays 0 when no state is 0 or the list is empty.
     */
    var firstIncompleteIndex = 0
        private set

    init {
        for (index in sessions.indices) {
            if (sessions[index].sessionState == 0) {
                // Add one because the header occupies position 0. For example, states [1, 1, 0]
                // give 3, the third session's row.
                firstIncompleteIndex = index + 1
                break
            }
        }
    }

    /**
     * The type is chosen by position alone: header at 0, session card everywhere else.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_PRIMARY
            else -> TYPE_SECONDARY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PRIMARY -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_sessions_training, parent, false)
                PrimaryViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_card_session_training, parent, false)
                SecondaryViewHolder(itemView)
            }
        }
    }

    override fun getItemCount(): Int {
        // Plus one for the header, so an empty session list still shows the header.
        return sessions.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PrimaryViewHolder -> {
                val itemView = holder.itemView
                // The toolbar's back icon gets a BackClickListener holding the actions and the
                // value 1.
                itemView.findViewById<ToolbarComponent>(R.id.toolbar_component)
                    .findViewById<ImageView>(R.id.iv_back)
                    .setOnClickListener(BackClickListener(actions, 1))
                itemView.findViewById<TextView>(R.id.tv_training_title).text =
                    itemView.context.getString(R.string.txt_my_routine)
                val urlImageGoal = resume.urlImageGoal
                val imageView = itemView.findViewById<ImageView>(R.id.image_training)
                // GlideLoader.withBackground receives the background URL and a request for the
                // goal image. Its result is cast to RequestBuilder so that DiskCacheStrategy.ALL
                // can be set, caching both the fetched data and the decoded result, before loading
                // into the same ImageView.
                val urlImageGoalBackground = resume.urlImageGoalBackground
                (GlideLoader.withBackground(imageView, urlImageGoalBackground,
                    Glide.with(imageView).load(urlImageGoal)) as RequestBuilder<*>)
                    .diskCacheStrategy(DiskCacheStrategies.ALL)
                    .into(imageView)
                val description = itemView.findViewById<TextView>(R.id.tv_training_description)
                description.text = resume.nameWorkout
                description.visibility = View.VISIBLE
            }
            else -> {
                // Any holder other than the header is cast to SecondaryViewHolder, which
                // onCreateViewHolder creates for every non-zero position.
                val sessionHolder = holder as SecondaryViewHolder
                val session = sessions[position - 1]
                val itemView = sessionHolder.itemView
                val statusView = itemView.findViewById<ImageView>(R.id.iv_status_session)
                val durationView = itemView.findViewById<TextView>(R.id.tv_durantion_session)
                // A state other than 0 (pending) is drawn as done, with a green check and the time actually spent.
                if (session.sessionState != 0) {
                    statusView.setImageResource(R.drawable.ic_check_circle)
                    // mutate() gives this view its own drawable state, so the green tint does not
                    // carry over to other users of the same resource.
                    itemView.findViewById<ImageView>(R.id.iv_status_session).drawable.mutate()
                        .setTint(ColorCompat.getColor(itemView.context, R.color.status_green))
                    val totalTimeSessionMade = session.totalTimeSessionMade
                    // Duration given as HH:mm:ss, shown in minutes
                    val format = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                    // Only hours and minutes count and seconds are dropped, so 01:25:40 gives
                    // 1*60+25 = 85. The default lenient parsing rolls hours past 23 into the next
                    // day, so 25:10:00 gives 70. An unparseable value shows 0.
                    val minutes = try {
                        val date = format.parse(totalTimeSessionMade)
                        if (date != null) {
                            val calendar = Calendar.getInstance()
                            calendar.time = date
                            calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
                        } else {
                            0
                        }
                    } catch (e: ParseException) {
                        0
                    }
                    durationView.text = itemView.context.getString(R.string.txt_session_training_duration, minutes)
                } else {
                    // A state of 0 shows the round icon and the planned duration,
                    // totalTimeSession, converted to minutes the same way.
                    statusView.setImageResource(R.drawable.ic_round)
                    val totalTimeSession = session.totalTimeSession
                    val format = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                    val minutes = try {
                        val date = format.parse(totalTimeSession)
                        if (date != null) {
                            val calendar = Calendar.getInstance()
                            calendar.time = date
                            calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
                        } else {
                            0
                        }
                    } catch (e: ParseException) {
                        0
                    }
                    durationView.text = itemView.context.getString(R.string.txt_session_training_duration, minutes)
                }
                // The session number is placed into the enumerator string resource.
                itemView.findViewById<TextView>(R.id.tv_name_session).text =
                    itemView.context.getString(R.string.txt_sessions_enumerator, session.numberSession)
                val dateCompleted = session.dateCompleted
                if (dateCompleted != null) {
                    val validatedView = itemView.findViewById<TextView>(R.id.tv_validated_session)
                    // This pattern has no zone and none is set, so the timestamp is read and
                    // re-formatted in the device's default zone without an hour shift.
                    // parse(String) ignores trailing text such as a Z, and a value that does not
                    // match throws ParseException out of this bind.
                    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    val formattedDate = SimpleDateFormat(formatDate).format(parser.parse(dateCompleted))
                    validatedView.text = itemView.context.getString(R.string.txt_validate_to_date, formattedDate)
                } else {
                    // The text is cleared so a recycled card does not keep an earlier session's
                    // date.
                    itemView.findViewById<TextView>(R.id.tv_validated_session).text = null
                }
                // The listener gets the adapter position, header included, so the first card
                // reports 1, the same numbering firstIncompleteIndex uses.
                holder.itemView.setOnClickListener(ItemClickListener(position, this))
            }
        }
    }
}
