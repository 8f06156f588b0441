/*
 * Binds one diet intake row: the header (title, kcal, name, note icon, validation switch and
 * status icon) is filled on every bind, and a detail panel is rebuilt from scratch only when the
 * adapter's shared list of selected ids holds the intake's id. User actions are not handled here
 * but forwarded to an IntakeMenuListener, with the row position passed for validation and
 * choose-other.
 */
package app.diet.menu

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.diet.Intake

class IntakeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The separator height comes from a dimension resource truncated to whole pixels, so 2.75px
     * becomes 2; the view is inflated without a parent, so its own layout params are dropped and
     * these explicit ones replace them.
     */
    fun addSeparator(inflater: LayoutInflater, layout: LinearLayout) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            itemView.resources.getDimension(R.dimen.distance_item_intake_menu_separator).toInt()
        )
        val inflateSeparator: View = inflater.inflate(R.layout.item_separator, null, false)
        layout.addView(inflateSeparator, params)
    }

    /**
     * Builds the detail as separator-led rows for protein, carbohydrates and fats, then the
     * elaboration text, then the choose-other button only for an unvalidated intake in an editable
     * list; as a member extension it reaches the holder's itemView and bindingAdapterPosition.
     */
    fun LinearLayout.bindIntake(
        intake: Intake,
        editable: Boolean,
        listener: IntakeMenuListener
    ) {
        // Clearing first keeps repeated binds of a recycled row from stacking duplicate detail
        // rows.
        this.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        inflater.let { layoutInflater: LayoutInflater ->
            addSeparator(layoutInflater, this)
            var view =
                layoutInflater.inflate(
                    R.layout.item_intake_menu_diet_nutritional_value,
                    null,
                    false
                ) as View
            // Gram values are truncated by toInt, so 12.9 proteins shows as 12.
            view.findViewById<TextView>(R.id.tv_intake_menu_nutritional_value).text =
                itemView.context.getString(
                    R.string.txt_grams_protein, intake.proteins.toInt()
                )
            this.addView(view)
            addSeparator(layoutInflater, this)
            view = layoutInflater.inflate(
                R.layout.item_intake_menu_diet_nutritional_value,
                null,
                false
            ) as View
            view.findViewById<TextView>(R.id.tv_intake_menu_nutritional_value).text =
                itemView.context.getString(
                    R.string.txt_grams_carbohydrates, intake.hydratos.toInt()
                )
            this.addView(view)
            addSeparator(layoutInflater, this)
            view = layoutInflater.inflate(
                R.layout.item_intake_menu_diet_nutritional_value,
                null,
                false
            ) as View
            view.findViewById<TextView>(R.id.tv_intake_menu_nutritional_value).text =
                itemView.context.getString(
                    R.string.txt_grams_grease, intake.fats.toInt()
                )
            this.addView(view)
            addSeparator(layoutInflater, this)
            view = layoutInflater.inflate(
                R.layout.item_intake_menu_diet_elaboration,
                null,
                false
            ) as View
            view.findViewById<TextView>(R.id.tv_item_intake_elaboration).text = intake.making
            this.addView(view)
            if (!intake.isValidated && editable) {
                addSeparator(layoutInflater, this)
                view = layoutInflater.inflate(
                    R.layout.item_intake_menu_button_diet,
                    null,
                    false
                ) as View
                // bindingAdapterPosition is read at tap time, not at bind, so it follows the row
                // if the list shifts.
                view.findViewById<CardView>(
                    R.id.btn_item_intake_menu_choose_other
                ).setOnClickListener { listener.onChooseOther(bindingAdapterPosition) }
                this.addView(view)
            }
        }
    }

    internal fun bindIntakeItem(
        intake: Intake,
        editable: Boolean,
        intakeIdsSelected: ArrayList<Int>,
        listener: IntakeMenuListener,
        position: Int
    ) = with(itemView) {
        // idIntake 1 takes the array's first entry; 0 or any value past the array's end yields an
        // empty title instead of throwing.
        val intakeTypeName =
            // the meal's name by its place in the day (the DietIntakeType helper is not in the tree)
            context.resources.getStringArray(R.array.diet_intake_types).getOrElse(intake.idIntake - 1) { "" }
        findViewById<TextView>(R.id.tv_component_menu_diet_title).text = intakeTypeName
        val tvNote = findViewById<TextView>(R.id.tv_note)
        tvNote.apply {
            if (intake.observation.isNullOrEmpty()) {
                // INVISIBLE rather than GONE keeps the note icon's space, so the header layout
                // does not shift without an observation.
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                isEnabled = true
            }
        }
        // The tap reports the row's title and the observation, sending an empty string when it is
        // null.
        tvNote.setOnClickListener { listener.onNoteChanged(intakeTypeName, intake.observation ?: "") }
        findViewById<TextView>(R.id.tv_item_intake_kcal).text =
            context.getString(R.string.txt_count_kcal, intake.kcals)
        findViewById<TextView>(R.id.tv_item_intake_name).text = intake.name
        val pbSync = findViewById<ProgressBar>(R.id.pb_sync)
        pbSync.visibility = View.GONE
        val switchIntakeMenuDietValidate =
            findViewById<SwitchCompat>(R.id.switch_intake_menu_diet_validate)
        val ivItemIntakeStatus = findViewById<ImageView>(R.id.iv_item_intake_status)
        switchIntakeMenuDietValidate.apply {
            // Detaching the listener before setting isChecked keeps this programmatic change from
            // firing onValidateChanged through a previous row's listener.
            setOnCheckedChangeListener(null)
            isChecked = intake.isValidated
            if (intake.isValidated) {
                ivItemIntakeStatus.setImageResource(R.drawable.ic_check_circle)
                ivItemIntakeStatus.drawable.setTint(
                    ContextCompat.getColor(context, R.color.status_green)
                )
            } else {
                // Clearing the image drops a check mark left by a recycled, validated row.
                ivItemIntakeStatus.setImageDrawable(null)
            }
            if (editable) {
                visibility = View.VISIBLE
                // The spinner is shown and handed over with the position and new state, so the
                // listener can hide it when its work ends.
                setOnCheckedChangeListener { _, checked ->
                    pbSync.visibility = View.VISIBLE
                    listener.onValidateChanged(position, checked, pbSync)
                }
            }
        }

        if (intakeIdsSelected.contains(intake.idIntake)) {
            val lyItemIntakeContent = findViewById<LinearLayout>(R.id.ly_item_intake_content)
            lyItemIntakeContent.bindIntake(intake, editable, listener)
            // Rotate the arrow straight to its expanded position
            val ivItemIntakeArrow = findViewById<ImageView>(R.id.iv_item_intake_arrow)
            ivItemIntakeArrow.rotation = 90f
            lyItemIntakeContent.visibility = View.VISIBLE
        } else {
            // Collapsing also resets the arrow, since a recycled holder may arrive from an
            // expanded row.
            findViewById<LinearLayout>(R.id.ly_item_intake_content).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_item_intake_arrow).rotation = 0f
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
