/*
 * Shows a workout as a scrolling list of header row, one row per exercise, and a trailing
 * add-element row. Row positions map to `listWorkout` with an offset of one, since position 0 is
 * always the header. `getItemViewType` picks the row kind, `onCreateViewHolder` inflates the
 * matching layout, and `onBindViewHolder` fills it in. For circuit exercises it also works out
 * whether the row opens, continues or closes a run of the same circuit. `removeExercise` and
 * `updateExercise` change the shared list in place and then send the matching change notices,
 * using the same offset.
 */
package app.workout.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.exercise.actions.ExerciseListClickListener
import app.exercise.actions.ExerciseListHeaderData
import app.exercise.actions.ExerciseMenuClickListener
import app.exercise.actions.ExerciseViewHolder
import app.exercise.actions.OptionViewHolder
import app.exercise.actions.ExerciseViewHolder2 as SingleExerciseViewHolder
import app.exercise.actions.WorkoutHeaderViewHolder
import exercise.ExerciseActions2 as ExerciseListActions
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise

/**
 * The `editable`, `showOptions` and `readOnly` flags are fixed for the adapter's lifetime, and
 * together they decide the tint and click handler of each exercise row's options button.
 * `listWorkout` is mutated in place by `removeExercise` and `updateExercise`.
 */
class ExerciseListAdapter(
    val editable: Boolean,
    val headerWorkout: ExerciseListHeaderData,
    val listWorkout: ArrayList<Exercise>,
    val actions: ExerciseListActions,
    val regionalConfig: RegionalConfigurationDataSettings,
    val showOptions: Boolean,
    val readOnly: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Two extra rows wrap the exercises: the header at position 0 and the add-element row at
        // the end. An empty list still yields 2 rows.
        return listWorkout.size + 2;
    }

    override fun getItemViewType(position: Int): Int {
        // Types are 0 for the header, 2 for the last row, 3 for a circuit exercise and 1 for any
        // other exercise. Exercise rows read `listWorkout[position - 1]` to undo the header
        // offset.
        return if (position == 0) 0
        else if (position == itemCount - 1) 2
        else if (listWorkout[position -1].isCircuit) 3
        else 1
    }

    // Creates a new view for a recycler view item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        val layoutInflater = LayoutInflater.from(parent.context)

        // Each view type gets its own layout and holder class, and `onBindViewHolder` relies on
        // that pairing when it tells rows apart by holder class.
        if (viewType == 0) {
            val cont = layoutInflater.inflate(R.layout.content_exercise_list_header, parent, false)
            view = WorkoutHeaderViewHolder(cont)
        }
        else if(viewType == 2) {
            val cont = layoutInflater.inflate(R.layout.content_add_new_element, parent, false)
            view = OptionViewHolder(cont, readOnly)
        }
        else if(viewType == 3) {
            val cont = layoutInflater.inflate(R.layout.item_unit_circuit_training_exercise, parent, false)
            view = ExerciseViewHolder(cont, regionalConfig, readOnly)
        }
        else {
            val cont = layoutInflater.inflate(R.layout.item_unit_training_exercise, parent, false)
            view = SingleExerciseViewHolder(cont, regionalConfig, readOnly)
        }
        return view
    }


    // Replaces contents of the view with a new element
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WorkoutHeaderViewHolder) {
            holder.bindHeader(headerWorkout, actions)
        } else if (holder is OptionViewHolder) {
            holder.bindOption(editable, actions)
        } else if (holder is ExerciseViewHolder) {
            // Position 1 is the first exercise, so the list index is one less than the adapter
            // position.
            val exercise = listWorkout[position - 1]
            // This equals `listWorkout.size`, the adapter position of the last exercise row.
            val lastExercisePosition = itemCount - 2
            // A row continues a circuit when a previous exercise exists, both share `idCircuit`,
            // and the row is not the first circuit exercise after a non-circuit one. Otherwise it
            // starts one (INIT). Example with circuit exercises A, B and C sharing one id at
            // positions 1 to 3: position 1 has no predecessor, so it is INIT. Position 2 matches A
            // and is followed by C, so it is NORMAL. Position 3 matches B but has no successor, so
            // it is END.
            val mode: ExerciseViewHolder.ExerciseMode = if(position - 2 >= 0
                && listWorkout[position - 1].idCircuit == listWorkout[position - 2].idCircuit
                && !(listWorkout[position - 1].isCircuit && !listWorkout[position - 2].isCircuit)) {
                // `listWorkout[position]` is the next exercise after this row, because the row's
                // own index is `position - 1`. The bound check stops at the last exercise.
                if(position < listWorkout.size && listWorkout[position - 1].idCircuit == listWorkout[position].idCircuit
                    && listWorkout[position].isCircuit) {
                    ExerciseViewHolder.ExerciseMode.NORMAL
                } else {
                    ExerciseViewHolder.ExerciseMode.END
                }
            }
            else {
                ExerciseViewHolder.ExerciseMode.INIT
            }

            holder.bindExercise(exercise, actions, mode)

            // A completed exercise with a validation date shows a green check. An uncompleted one
            // with a cancellation date shows a red cross. All other states, including completed
            // without a validation date, show the plain round icon.
            val statusExerciseIconRes = when {
                exercise.isCompleted && !exercise.dateValidation.isNullOrEmpty() -> {
                    R.drawable.ic_check_circle_green
                }
                !exercise.isCompleted &&
                        !exercise.dateCancelation.isNullOrEmpty() -> {
                    R.drawable.ic_canceled_red
                }
                else -> {
                    R.drawable.ic_round
                }
            }
            holder.itemView.findViewById<ImageView>(R.id.iv_status_exercise).setImageDrawable(holder.itemView.context.getDrawable(statusExerciseIconRes))


            // The icon is set on every bind because holders are recycled between rows.
            holder.actionsButton.findViewById<ImageView>(R.id.iv_icon_option).setImageDrawable(
                holder.itemView.context.getDrawable(
                    R.drawable.ic_more_horz))
            // In this mode the button is greyed out. It is only clickable, with a listener tagged
            // 2, when the holder reports it is not enabled.
            if(!editable && showOptions) {
                holder.actionsButton.findViewById<ImageView>(R.id.iv_icon_option).imageTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.gray_edit_parameters_active)

                if (!holder.enabled) {
                    holder.actionsButton.findViewById<View>(R.id.cardview_item_option).setOnClickListener(ExerciseListClickListener(actions, 2))
                    holder.actionsButton.isEnabled = true
                } else {
                    holder.actionsButton.isEnabled = false
                }
            } else {
                holder.actionsButton.findViewById<ImageView>(R.id.iv_icon_option).imageTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.corporate_color)
                // Otherwise the button opens the exercise menu, which receives the exercise, the
                // last exercise position and the edit flag. The trailing 0 distinguishes circuit
                // rows from the single-exercise branch, which passes 1.
                holder.actionsButton.findViewById<View>(R.id.cardview_item_option).setOnClickListener(ExerciseMenuClickListener(actions, exercise, lastExercisePosition, editable, 0))
            }

            // The listener captures the adapter position at bind time.
            holder.itemView.setOnClickListener(ExerciseItemClickListener(this, position, 0))
        } else {
            // Any row that is not the header, the add-element row or a circuit row must be a
            // single-exercise holder, matching view type 1 in `onCreateViewHolder`.
            holder as SingleExerciseViewHolder
            val exercise = listWorkout[position - 1]
            val lastExercisePosition = itemCount - 2

            // It follows the circuit branch except that no circuit mode is computed, and the
            // listeners are tagged 3 and 1 instead of 2 and 0.
            holder.bindExercise(exercise, actions)

            val statusExerciseIconRes = when {
                exercise.isCompleted && !exercise.dateValidation.isNullOrEmpty() -> {
                    R.drawable.ic_check_circle_green
                }
                !exercise.isCompleted &&
                        !exercise.dateCancelation.isNullOrEmpty() -> {
                    R.drawable.ic_canceled_red
                }
                else -> {
                    R.drawable.ic_round
                }
            }
            holder.itemView.findViewById<ImageView>(R.id.iv_status_exercise).setImageDrawable(holder.itemView.context.getDrawable(statusExerciseIconRes))

            holder.actionsButton.findViewById<ImageView>(R.id.iv_icon_option).setImageDrawable(
                holder.itemView.context.getDrawable(
                    R.drawable.ic_more_horz))
            if(!editable && showOptions) {
                holder.actionsButton.findViewById<ImageView>(R.id.iv_icon_option).imageTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.gray_edit_parameters_active)

                if (!holder.enabled) {
                    holder.actionsButton.findViewById<View>(R.id.cardview_item_option).setOnClickListener(ExerciseListClickListener(actions, 3))
                    holder.actionsButton.isEnabled = true
                } else {
                    holder.actionsButton.isEnabled = false
                }
            } else {
                holder.actionsButton.findViewById<ImageView>(R.id.iv_icon_option).imageTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.corporate_color)
                holder.actionsButton.findViewById<View>(R.id.cardview_item_option).setOnClickListener(ExerciseMenuClickListener(actions, exercise, lastExercisePosition, editable, 1))
            }

            holder.itemView.setOnClickListener(ExerciseItemClickListener(this, position, 1))
        }
    }

    fun removeExercise(exercise: Exercise) {
        // The index is taken before removal so the adapter position (`index + 1`) of the vanished
        // row is still known.
        val exerciseIndex = this.indexOfExercise(exercise)

        listWorkout.remove(exercise)
        if (exerciseIndex >= 0) {
            // After the removed row, every row from position 1 on is rebound. This refreshes
            // captured click positions, circuit modes and `lastExercisePosition`, which all depend
            // on row order and list size.
            notifyItemRangeRemoved(exerciseIndex + 1, 1)
            notifyItemRangeChanged(1, itemCount - 1)
        }
    }

    /**
     * This is a linear scan matching on `idExerciseDetail` rather than object identity. It returns
     * the first match, or -1 when no exercise has that id.
     */
    fun indexOfExercise(exercise: Exercise): Int {

        listWorkout.forEachIndexed { index, exer ->
            if(exer.idExerciseDetail == exercise.idExerciseDetail) {
                return index
            }
        }
        return -1
    }

    /**
     * Only the completion flag and the two dates are copied onto the stored exercise. These are
     * the fields the status icon reads, so one row rebind at `index + 1` is enough.
     */
    fun updateExercise(exercise: Exercise) {
        val exerciseIndex = this.indexOfExercise(exercise)
        if (exerciseIndex >= 0) {
            listWorkout[exerciseIndex].isCompleted = exercise.isCompleted
            listWorkout[exerciseIndex].dateCancelation = exercise.dateCancelation
            listWorkout[exerciseIndex].dateValidation = exercise.dateValidation
            notifyItemChanged(exerciseIndex + 1)
        }
    }

}
