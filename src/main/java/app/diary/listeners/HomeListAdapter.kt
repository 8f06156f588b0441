/*
 * Binds one of three row sets into a RecyclerView. The set is fixed by the constructor that was
 * called and stored in viewType. The four Any? fields are reused per mode: in the exercise mode,
 * navController holds the exercise list, timeZoneData the ExerciseActions callbacks and
 * formatString the regional settings, so every read casts a field back to the type its mode
 * stored. getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder each branch on
 * the mode first, and only the exercise mode has more than one row type. Click handling is handed
 * to listener objects built from the holder, the model, or the adapter and a position.
 */
package app.diary.listeners

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.centers.selector.ItemClickListener
import app.exercise.actions.ExerciseEditorClickListener
import app.exercise.actions.ExerciseListHeaderData
import app.exercise.actions.ExerciseViewHolder
import app.exercise.actions.ExerciseViewHolder.ExerciseMode
import app.exercise.actions.ExerciseViewHolder2
import app.exercise.actions.OptionViewHolder
import app.exercise.actions.WorkoutHeaderViewHolder
import app.obsalin.ui.ExerciseClickListener
import app.tasks.CalendarLocalization
import app.tasks.ImageLoader
import com.bumptech.glide.Glide
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.home.DiaryActivityData
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.utils.DateUtils
import exercise.ExerciseActions2 as ExerciseActions
import java.util.ArrayList
import timezone.TimeZoneViewHolder
import androidx.navigation.NavController
import androidx.core.content.ContextCompat

/**
 * Adapter shared by three lists, chosen by [viewType]:
 * 0 = diary activities, 1 = induction assistant tasks, 2 = exercises with header and "add" row.
 * The fields hold different data depending on that mode.
 */
class HomeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the DiaryActivityData, the OnBoardingTask array or the exercise header, depending on
     * which constructor was used.
     */
    val data: Any?
    val navController: Any?
    val timeZoneData: Any?
    val formatString: Any?
    val viewType: Int

    /**
     * Mode 0: timeZoneData is read only for its zoneIana when dates are formatted, and the binding
     * takes its date and hour patterns from string resources.
     */
    constructor(listActivities: DiaryActivityData, navController: NavController, timeZoneData: TimeZoneData?, formatString: String) {
        this.data = listActivities
        this.navController = navController
        this.timeZoneData = timeZoneData
        this.formatString = formatString
        this.viewType = 0
    }

    /**
     * Mode 1: navController may be null here; formatString is the date pattern for task subtitles,
     * and timeZoneData is handed to each TimeZoneViewHolder.
     */
    constructor(braveVanActions: Array<OnBoardingTask>, navController: NavController?, formatString: String, timeZoneData: TimeZoneData?) {
        this.data = braveVanActions
        this.navController = navController
        this.formatString = formatString
        this.timeZoneData = timeZoneData
        this.viewType = 1
    }

    /**
     * Mode 2: each argument goes into a field named for another mode: listExercise into
     * navController, ExerciseActions into timeZoneData and the regional settings into
     * formatString.
     */
    constructor(listHeaderExercise: ExerciseListHeaderData?, listExercise: ArrayList<Exercise>, ExerciseActions: ExerciseActions?, formatString: RegionalConfigurationDataSettings?) {
        this.data = listHeaderExercise
        this.navController = listExercise
        this.timeZoneData = ExerciseActions
        this.formatString = formatString
        this.viewType = 2
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> {
                // One row per diary activity.
                return (data as DiaryActivityData).size
            }
            1 -> {
                // One row per onboarding task.
                return (data as Array<*>).size
            }
            else -> {
                // header and "add new" rows around the exercises
                return (navController as ArrayList<*>).size + 2
            }
        }
    }

    /**
     * Only the exercise mode has several row types: 0 header, 1 classic exercise, 2 add row, 3
     * circuit exercise; the other modes always return 0. With three exercises, itemCount is 5:
     * position 0 is the header, 4 is the add row, and positions 1 to 3 read exercises 0 to 2,
     * hence position - 1. With an empty list, positions 0 and 1 are caught by the first two
     * checks, so the list is never indexed.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            2 -> {
                when {
                    position == 0 -> 0
                    position == itemCount - 1 -> 2
                    (navController as ArrayList<Exercise>)[position - 1].isCircuit -> 3
                    else -> 1
                }
            }
            else -> 0
        }
    }

    /**
     * Binding branches on the adapter mode, except in the exercise mode, where the holder's class
     * decides which row is drawn.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val vh = holder as DiaryActivityViewHolder
                val model = (data as DiaryActivityData)[position]
                val timeZone = (timeZoneData as TimeZoneData?)
                val formatString = formatString as String

                vh.itemView.findViewById<TextView>(R.id.tv_diary_activity_title).text =
                    model.name

                // A null date is passed on as an empty string, and the zone id is null when no
                // time zone data was given.
                vh.itemView.findViewById<TextView>(R.id.tv_diary_activity_date).text =
                    DateUtils.formatDate(
                        model.date.orEmpty(),
                        vh.itemView.context.getString(R.string.txt_format_date),
                        timeZone?.zoneIana
                    )

                vh.itemView.findViewById<TextView>(R.id.tv_diary_activity_hour).text =
                    DateUtils.formatTime(
                        model.date.orEmpty(),
                        vh.itemView.context.getString(R.string.txt_format_hour),
                        timeZone?.zoneIana
                    )

                // A null or empty URL shows the local placeholder instead of starting a Glide
                // load.
                if (model.urlImage.isNullOrEmpty()) {
                    ImageLoader.showPlaceholder(
                        R.drawable.nofoto,
                        vh.itemView.findViewById(R.id.iv_diary_activity)
                    )
                } else {
                    Glide.with(vh.itemView.context).load(model.urlImage).into(
                        vh.itemView.findViewById<ImageView>(
                            R.id.iv_diary_activity
                        )
                    )
                }
                // The action id picks the DiaryActivityListener constructor: ACTIVITY uses the
                // two-argument form, and the other three pass 1, 2 or 3 after the model and
                // holder. An action that matches none of these sets no listener in this call.
                when (model.action) {
                    DiaryActivityActions.ACTIVITY.id -> {
                        holder.itemView.setOnClickListener(
                            DiaryActivityListener(holder, model)
                        )
                    }
                    DiaryActivityActions.INDUCTION_TASK.id -> {
                        holder.itemView.setOnClickListener(
                            DiaryActivityListener(model, holder, 1)
                        )
                    }
                    DiaryActivityActions.SERVICE.id -> {
                        holder.itemView.setOnClickListener(
                            DiaryActivityListener(model, holder, 2)
                        )
                    }
                    DiaryActivityActions.ACTIVITY_TO_WEB.id -> {
                        holder.itemView.setOnClickListener(
                            DiaryActivityListener(
                                model,
                                holder,
                                3
                            )
                        )
                    }
                }
            }
            1 -> {
                val vh = holder as TimeZoneViewHolder
                val model = (data as Array<OnBoardingTask>)[position]
                // Index of the last task: 0 when the array holds a single task.
                val maxItems = (data).size - 1
                val formatString = formatString as String

                vh.itemView.findViewById<TextView>(R.id.tv_item_list_title).text =
                    model.name
                // Unknown state ids fall back to pending for the icon, tint and subtitle string.
                val actionState: BraveVanActionType =
                    when (model.state) {
                        BraveVanActionType.ACTION_PENDING.id -> {
                            BraveVanActionType.ACTION_PENDING
                        }
                        BraveVanActionType.ACTION_PERFORMED.id -> {
                            BraveVanActionType.ACTION_PERFORMED
                        }
                        BraveVanActionType.ACTION_ASSIGNED.id -> {
                            BraveVanActionType.ACTION_ASSIGNED
                        }
                        else -> {
                            BraveVanActionType.ACTION_PENDING
                        }
                    }
                vh.itemView.findViewById<ImageView>(R.id.iv_status_icon_list)
                    .setImageResource(actionState.resourceImage)
                // Only states that have a colour get tinted. mutate gives this view its own
                // drawable state, so the tint is not shared with other uses of the same resource.
                actionState.resourceColor?.let {
                    vh.itemView.findViewById<ImageView>(R.id.iv_status_icon_list).drawable.mutate()
                        .setTint(
                            ContextCompat.getColor(
                                vh.itemView.context,
                                it
                            )
                        )
                }
                // The subtitle date comes from a different field per state: recommended for
                // pending, scheduled for assigned and validated for every other id, including
                // unknown ones, which still use the pending string. A null date leaves the
                // subtitle with null text, even though the next step makes it visible.
                vh.itemView.findViewById<TextView>(R.id.tv_item_list_subtitle).text =
                    when (model.state) {
                        BraveVanActionType.ACTION_PENDING.id -> {
                            model.dateRecommended?.let {
                                vh.itemView.context.getString(
                                    actionState.resourceString, DateUtils.formatDate(
                                        it, formatString,
                                        vh.timeZoneData?.zoneIana,
                                    )
                                )
                            }
                        }
                        BraveVanActionType.ACTION_ASSIGNED.id -> {
                            model.dateTimeScheduled?.let {
                                vh.itemView.context.getString(
                                    actionState.resourceString, DateUtils.formatDate(
                                        it, formatString,
                                        vh.timeZoneData?.zoneIana
                                    )
                                )
                            }
                        }
                        else -> {
                            model.dateValidated?.let {
                                vh.itemView.context.getString(
                                    actionState.resourceString, DateUtils.formatDate(
                                        it, formatString,
                                        vh.timeZoneData?.zoneIana
                                    )
                                )
                            }
                        }
                    }
                vh.itemView.findViewById<TextView>(R.id.tv_item_list_subtitle)
                    .visibility = View.VISIBLE
                // Connector lines between status icons: the first row hides its bottom line when
                // more tasks follow, the last row hides its top line, and middle rows hide both.
                // For example, with three tasks, position 0 hides the bottom line, 1 hides both
                // and 2 hides the top; a single task (maxItems 0) hides neither.
                if (position == 0) {
                    if (maxItems != 0)
                        vh.itemView.findViewById<View>(R.id.view_line_list_gone_bottom).visibility =
                            View.INVISIBLE
                } else {
                    if (position == maxItems) {
                        vh.itemView.findViewById<View>(R.id.view_line_list_gone_top).visibility =
                            View.INVISIBLE
                    } else {
                        vh.itemView.findViewById<View>(R.id.view_line_list_gone_top).visibility =
                            View.INVISIBLE
                        vh.itemView.findViewById<View>(R.id.view_line_list_gone_bottom).visibility =
                            View.INVISIBLE
                    }
                }

                // The same state mapping again, read from data at this position, here used to
                // decide whether the row is clickable.
                val activityActionState: BraveVanActionType =
                    when ((data)[position].state) {
                        BraveVanActionType.ACTION_PENDING.id -> {
                            BraveVanActionType.ACTION_PENDING
                        }
                        BraveVanActionType.ACTION_PERFORMED.id -> {
                            BraveVanActionType.ACTION_PERFORMED
                        }
                        BraveVanActionType.ACTION_ASSIGNED.id -> {
                            BraveVanActionType.ACTION_ASSIGNED
                        }
                        else -> {
                            BraveVanActionType.ACTION_PENDING
                        }
                    }

                // Performed tasks are not clickable; passing null clears any listener a recycled
                // row may still carry.
                if (activityActionState != BraveVanActionType.ACTION_PERFORMED) {
                    holder.itemView.setOnClickListener(
                        ItemClickListener(this, position)
                    )
                } else {
                    holder.itemView.setOnClickListener(null)
                }
            }
            else -> {
                // The holder's class was chosen in onCreateViewHolder from getItemViewType.
                // Holders other than the first two listed classes, and not ExerciseViewHolder, are
                // cast to ExerciseViewHolder2.
                when (holder) {
                    is WorkoutHeaderViewHolder -> {
                        holder.bindHeader(data as ExerciseListHeaderData, timeZoneData as ExerciseActions)
                    }
                    is OptionViewHolder -> {
                        // The add row is always the last position; its label, button tint and
                        // listener are set again on every bind.
                        val exerciseActions = timeZoneData as ExerciseActions
                        holder.apply {
                            val button = itemView.findViewById<View>(R.id.btn_add_new_element)
                            itemView.findViewById<TextView>(R.id.tv_add_new_element).text =
                                itemView.context.getString(R.string.txt_btn_add)
                            button.backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.gray_edit_parameters_active
                                )
                            )
                            // 0: add a new exercise
                            button.setOnClickListener(
                                ExerciseEditorClickListener(
                                    exerciseActions,
                                    0
                                )
                            )
                        }
                    }

                    is ExerciseViewHolder -> {
                        // position - 1 skips the header row.
                        val exercise = (navController as ArrayList<Exercise>)[position - 1]
                        val exerciseActions = timeZoneData as ExerciseActions
                        // INIT, NORMAL or END is worked out from the exercise index, not the
                        // adapter position.
                        val exerciseMode: ExerciseMode = getCircuitPosition(position - 1)
                        holder.bindExercise(
                            exercise,
                            exerciseActions,
                            exerciseMode
                        )
                        holder.apply {
                            itemView.findViewById<ImageView>(R.id.iv_status_exercise)
                                .setImageDrawable(
                                    itemView.context.getDrawable(R.drawable.ic_round)
                                )
                            actionsButton.findViewById<ImageView>(R.id.iv_icon_option)
                                .setImageDrawable(
                                    itemView.context.getDrawable(R.drawable.ic_more_horz)
                                )
                            actionsButton.findViewById<ImageView>(R.id.iv_icon_option)
                                .imageTintList = ContextCompat.getColorStateList(
                                itemView.context,
                                R.color.gray_edit_parameters_active
                            )
                            // 1: options of a circuit exercise
                            actionsButton.findViewById<View>(R.id.cardview_item_option)
                                .setOnClickListener(
                                    ExerciseEditorClickListener(
                                        exerciseActions,
                                        1
                                    )
                                )
                        }
                        // The third argument tells ExerciseClickListener which row kind was
                        // clicked: 0 for circuit rows, 1 for classic rows. Position is the adapter
                        // position, header included.
                        holder.itemView.setOnClickListener(
                            ExerciseClickListener(this, position, 0)
                        )
                    }

                    else -> {
                        // Non-circuit exercises arrive here as view type 1, and their bindExercise
                        // takes no ExerciseMode.
                        holder as ExerciseViewHolder2
                        val exercise = (navController as ArrayList<Exercise>)[position - 1]
                        val exerciseActions = timeZoneData as ExerciseActions
                        holder.bindExercise(
                            exercise,
                            exerciseActions
                        )
                        holder.apply {
                            itemView.findViewById<ImageView>(R.id.iv_status_exercise)
                                .setImageDrawable(
                                    itemView.context.getDrawable(R.drawable.ic_round)
                                )
                            actionsButton.findViewById<ImageView>(R.id.iv_icon_option)
                                .setImageDrawable(
                                    itemView.context.getDrawable(R.drawable.ic_more_horz)
                                )
                            actionsButton.findViewById<ImageView>(R.id.iv_icon_option)
                                .imageTintList = ContextCompat.getColorStateList(
                                itemView.context,
                                R.color.gray_edit_parameters_active
                            )
                            // 2: options of a classic exercise
                            actionsButton.findViewById<View>(R.id.cardview_item_option)
                                .setOnClickListener(
                                    ExerciseEditorClickListener(
                                        exerciseActions,
                                        2
                                    )
                                )
                        }
                        holder.itemView.setOnClickListener(
                            ExerciseClickListener(this, position, 1)
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the booking request for the task at this position in the task array, so it expects an
     * adapter built with the onboarding constructor. Only the pending state books; assigned,
     * performed and unknown ids all map to cancel, and idType is always the induction task id.
     */
    fun getBookingAction(position: Int) = BookingAction(
        idTask = (data as Array<OnBoardingTask>)[position].idTask,
        idMemberGroupTask = data[position].idMemberGroupTask,
        name = data[position].name,
        description = data[position].description,
        type = when (data[position].state) {
            BraveVanActionType.ACTION_PENDING.id -> BookingActionType.BOOK_APPOINTMENT
            else -> BookingActionType.CANCEL_APPOINTMENT
        },
        duration = data[position].duration,
        color = data[position].color,
        idType = DiaryActivityActions.INDUCTION_TASK.id
    )


    /**
     * Places an exercise index within its circuit by comparing idCircuit and isCircuit with its
     * neighbours. An exercise continues a circuit when the previous one shares its idCircuit and
     * either it is not a circuit exercise or the previous one is. A continuation is NORMAL if the
     * next exercise shares the idCircuit and is a circuit exercise, otherwise END. Everything
     * else, index 0 included, is INIT. For example, three circuit exercises of one circuit give
     * INIT, NORMAL, END.
     */
    fun getCircuitPosition(position: Int): ExerciseMode {
        val list = navController as ArrayList<Exercise>
        return when {
            (position - 1 >= 0) && (list[position].idCircuit == list[position - 1].idCircuit) && (!list[position].isCircuit || list[position - 1].isCircuit) -> when {
                (position + 1 < list.size) && (list[position].idCircuit == list[position + 1].idCircuit) && list[position + 1].isCircuit -> ExerciseMode.NORMAL
                else -> ExerciseMode.END
            }
            else -> ExerciseMode.INIT
        }
    }

    /**
     * The viewType parameter is the per-row type from getItemViewType, while this.viewType is the
     * adapter mode. Modes 0 and 1 ignore the parameter because each has a single row type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val root = LayoutInflater.from(parent.context).inflate(R.layout.item_diary_activity, parent, false)
                val navController = navController as NavController
                DiaryActivityViewHolder(root, navController)
            }
            1 -> {
                val root = LayoutInflater.from(parent.context).inflate(R.layout.item_state_list, parent, false)
                // Each task row holder gets the time zone data it later uses to format subtitle
                // dates.
                TimeZoneViewHolder(timeZoneData as TimeZoneData?, root)
            }
            else -> {
                val context = LayoutInflater.from(parent.context)
                when (viewType) {
                    0 -> {
                        WorkoutHeaderViewHolder(context.inflate(R.layout.content_exercise_list_header, parent, false))
                    }
                    2 -> {
                        OptionViewHolder(context.inflate(R.layout.content_add_new_element, parent, false))
                    }
                    // Circuit exercises (type 3) get the circuit layout and ExerciseViewHolder,
                    // which onBindViewHolder matches by class; the regional settings are read back
                    // from formatString.
                    3 -> {
                        ExerciseViewHolder(
                            context.inflate(R.layout.item_unit_circuit_training_exercise, parent, false),
                            formatString as RegionalConfigurationDataSettings,
                            false
                        )
                    }
                    else -> {
                        // Classic exercises (type 1) use this holder, and any other unmatched type
                        // also ends up here.
                        ExerciseViewHolder2(
                            context.inflate(R.layout.item_unit_training_exercise, parent, false),
                            formatString as RegionalConfigurationDataSettings,
                            false
                        )
                    }
                }
            }
        }
    }
}
